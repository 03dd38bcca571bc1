/*
 * Filename filter used for listing: it keeps an entry only when the storage helper judges the
 * child path, built from parent and name, to be a scannable directory.
 */
package com.ralvevo.eylca.change_root_folder;

import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;
import java.io.FilenameFilter;

class DirectoryFilter implements FilenameFilter{
	
	final FolderBrowser browser;
	
	DirectoryFilter(FolderBrowser browser){
		this.browser = browser;
	}

	@Override
	public boolean accept(File dir, String filename) {
		File selected = new File(dir, filename);
		return StorageUtils.isScannableDirectory(selected);
	}
	
}
