/*
 * Static helpers that choose where music is stored and walk, name and delete files there. The
 * storage-dir methods return a Pair of absolute path and a flag that is true when the directory
 * came from mounted external storage; they fall back to the app's private data directory and throw
 * ParseException when no directory exists. getPreferredStorageDir uses a path saved in shared
 * preferences when external storage is usable. collectFiles and listMusicFiles walk directories
 * through MusicFileFilter, which calls back into isScannableDirectory and getFileExtension.
 */
package com.ralvevo.eylca.util;

import android.content.SharedPreferences;
import android.os.Environment;

import com.ralvevo.eylca.error.ParseException;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.net.Settings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class StorageUtils {

    public static Pair getStorageDir() throws ParseException {

        boolean phoneStorage = false;

        File file = getExternalMusicDir();

        // Without usable external storage, a Music folder is made inside the app data directory;
        // if that data directory is missing, file keeps pointing at it and the existence check
        // below throws.
        if (file == null) {
            file = new File(BaseApp.getAppContext().getApplicationInfo().dataDir);
            if (file.exists()) {
                file = new File(BaseApp.getAppContext().getApplicationInfo().dataDir + File.separator + Environment.DIRECTORY_MUSIC);
                file.mkdir();
            }
        } else {
            // The flag is true only when the public external Music directory was found or created.
            phoneStorage = true;
        }
        if (file == null || !file.exists()) {
            throw new ParseException(StringCodec.decodeWithKey("", ""));
        }

        return new Pair(file.getAbsolutePath(), phoneStorage);
    }

    public static String sanitizeFileName(String str) {
        if (str == null) {
            return null;
        }
        String sanitized = "";

        for (int i = 0; i < str.length(); i++) {
            try {
                // Characters for which the canonical-file call throws are dropped by the catch,
                // and slashes and backslashes are skipped explicitly.
                new File(str.charAt(i) + "").getCanonicalFile();
                if (str.charAt(i) == '/' || str.charAt(i) == '\\') {
                    continue;
                }
                sanitized += str.charAt(i);
            } catch (Exception ignored) {
            }
        }
        // Then removes all ASCII punctuation except the dot, including - and _; e.g. "A/B: c.mp3"
        // loses the slash above and the colon here, giving "AB c.mp3".
        return sanitized.replaceAll("(?!\\.)\\p{Punct}", "");
    }

    public static void collectFiles(File dir, ArrayList<File> files) {
        // Adds only files to the list and recurses into each subdirectory the filter accepts;
        // invalid arguments or a null listing leave the list unchanged.
        if (dir == null || files == null || !dir.exists() || !dir.isDirectory())
            return;
        File[] fs;
        if ((fs = listMusicFiles(dir)) == null)
            return;
        for (int x = 0; x < fs.length; x++) {
            File f = fs[x];
            if (f.isFile()) {
                files.add(f);
            } else {
                collectFiles(f, files);
            }
        }
    }

    public static boolean isWritableDirectory(File d) {
        return d != null && d.isDirectory() && d.canWrite();
    }

    /**
     * Same contract as getStorageDir, but with usable external storage it returns the filesystem
     * root, and otherwise the app data directory itself with no Music subfolder.
     */
    public static Pair getRootStorageDir() throws ParseException {

        boolean phoneStorage = false;

        File file = getRootDir();

        if (file == null) {
            file = new File(BaseApp.getAppContext().getApplicationInfo().dataDir);
        } else {
            phoneStorage = true;
        }
        if (file == null || !file.exists()) {
            throw new ParseException(StringCodec.decodeWithKey("", ""));
        }

        return new Pair(file.getAbsolutePath(), phoneStorage);
    }

    /**
     * Returns the extension with its leading dot, or null when there is no dot or the only dot
     * comes first; e.g. "song.mp3" gives ".mp3" and ".hidden" gives null. A null name throws.
     */
    public static String getFileExtension(String fn) {
        String e = null;
        int i = fn.lastIndexOf('.');
        if (i > 0) {
            e = fn.substring(i);
        }
        return e;
    }

    /**
     * Deletes the files before the emptied directory, depth first; a plain file argument is left
     * alone, and delete results are not checked.
     */
    public static void deleteRecursively(File filepath) {
        if (filepath.exists() && filepath.isDirectory()) {
            for (File f : filepath.listFiles()) {
                if (f.isFile()) {

                    f.delete();

                } else {
                    deleteRecursively(f);
                }
            }
            filepath.delete();
        }
    }

    public static boolean isScannableDirectory(File dir) {
        // Hidden directories whose names start with a dot, LOST.DIR and unreadable directories are
        // left out of the music scan.
        return dir.isDirectory() && !dir.getName().startsWith(".") &&
                !dir.getName().equals("LOST.DIR") && dir.canRead();
    }

    private static File getExternalMusicDir() {
        File file = null;
        if (isExternalStorageUsable()) {
            file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            if (file != null && !file.exists()) {
                file.mkdir();
            }
        }

        if (file == null || !file.exists()) {
            return null;
        } else {
            return file;
        }

    }

    private static File getRootDir() {
        File file = null;
        if (isExternalStorageUsable()) {
            file = new File("/");
            if (file != null && !file.exists()) {
                file.mkdir();
            }
        }

        if (file == null || !file.exists()) {
            return null;
        } else {
            return file;
        }

    }

    /**
     * Both checks together accept only MEDIA_MOUNTED, because the writable check rejects a
     * read-only mount.
     */
    private static boolean isExternalStorageUsable() {

        return isExternalStorageReadable() && isExternalStorageWritable();
    }

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        boolean result = false;
        String state = Environment.getExternalStorageState();
        // A read-only mount falls into the empty branch and leaves the result false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            result = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
        }
        return result;
    }

    /* Checks if external storage is available to at least read */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static File[] listMusicFiles(File dir) {
        if (dir.isDirectory())
            return dir.listFiles(new MusicFileFilter());
        return new File[0];
    }

    /**
     * Appends -1, -2 and so on before the extension until no file exists at the path; e.g. with
     * song.mp3 and song-1.mp3 present, song.mp3 becomes song-2.mp3. The extension is taken from
     * the last name component only, so a dot in a parent directory does not count.
     */
    public static String uniqueFileName(String path) {
        String ext = getFileExtension(new File(path).getName());
        if (ext == null) {
            ext = "";
        }
        String base = path.substring(0, path.length() - ext.length());
        File f = new File(path);
        int op = 1;
        while (f.exists()) {
            path = base + "-" + op + ext;
            f = new File(path);
            op++;
        }
        return path;
    }

    public static boolean isSymlink(File file) throws IOException {
        // Only the parent is resolved canonically, so the comparison differs when the last
        // component itself resolves elsewhere, as a symbolic link does.
        File fRes = file;
        if (file.getParent() != null)
            fRes = new File(file.getParentFile().getCanonicalFile(), fRes.getName());

        return !fRes.getCanonicalFile().equals(fRes.getAbsoluteFile());
    }

    public static Pair getPreferredStorageDir() throws ParseException {
        SharedPreferences mPrefs = BaseApp.getAppContext().getSharedPreferences(Settings.PREFS_NAME, 0);
        // The saved path is used only when both the directory and the flag were stored and
        // external storage is usable; otherwise the default directory is worked out again. The
        // saved directory is not checked for existence.
        String dir = mPrefs.getString(Settings.PREF_STORAGE_DIR, "");
        String phoneValue = mPrefs.getString(Settings.PREF_PHONE_STORAGE, "");
        boolean phone = false;
        if (!dir.equals("") && !phoneValue.equals("")) {
            if (isExternalStorageUsable()) {
                // Any stored flag text other than true, ignoring case, reads as false.
                phone = Boolean.parseBoolean(phoneValue);
                return new Pair(dir, phone);
            }
        }


        return getStorageDir();
    }

    public static String getFileNameWithoutExtension(File file) {
        String fileName = file.getName();
        int dotPos = fileName.lastIndexOf('.');
        // A name with no dot, or with a dot only at the start, is returned whole; e.g. "a.b.mp3"
        // gives "a.b".
        return dotPos > 0 ? fileName.substring(0, dotPos) : fileName;

    }
}
