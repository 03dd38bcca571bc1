package com.ralvevo.eylca.download;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files with directories first and files after; items of the same kind sort by lower-cased
 * name. An item that is neither sorts first.
 */
public class FileComparator implements Comparator {

	public int compareFiles(File f1, File f2) {
		if ((f1.isDirectory() && f2.isDirectory())
				|| (f1.isFile() && f2.isFile())) {
			return (f1.getName().toLowerCase()).compareTo(f2.getName()
					.toLowerCase());
		}

		if (f1.isFile() && f2.isDirectory()) {
			return 1;
		}

		return -1;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareFiles((File) arg0, (File) arg1);
	}
}
