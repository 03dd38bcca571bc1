/*
 * Filters directory listings for the music scan: subdirectories pass when StorageUtils finds them
 * scannable, and files pass only when their extension, with its leading dot, equals the string
 * StringCodec returns.
 */
package com.ralvevo.eylca.util;

import java.io.File;
import java.io.FilenameFilter;

class MusicFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String filename) {
        boolean result = false;

        File file = new File(dir, filename);

        if (file.isDirectory()) {
            result = StorageUtils.isScannableDirectory(file);
        } else {
            String ext = StorageUtils.getFileExtension(filename);
            if (ext != null && ext.equals(StringCodec.decodeWithKey("", ""))) {
                result = true;
            }
        }
        return result;
    }

}
