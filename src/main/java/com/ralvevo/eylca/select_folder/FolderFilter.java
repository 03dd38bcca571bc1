package com.ralvevo.eylca.select_folder;

import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter used to filter displayed folders
 */
class FolderFilter implements FilenameFilter {
    private final File excludedFile;
    final FolderBrowser owner;

    FolderFilter(FolderBrowser owner, File excludedFile) {
        this.owner = owner;
        this.excludedFile = excludedFile;
    }

    /**
     * Accepts only entries StorageUtils treats as scannable directories, minus excludedFile. A
     * null excludedFile excludes nothing, since equals(null) is false.
     */
    @Override
    public boolean accept(File dir, String filename) {
        File file = new File(dir, filename);
        // Keep only scannable directories
        return StorageUtils.isScannableDirectory(file) &&
           // Filter the excluded entry if necessary
           !file.equals(excludedFile);
    }
}
