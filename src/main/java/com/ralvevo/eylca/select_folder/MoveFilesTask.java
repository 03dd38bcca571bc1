/*
 * Moves a file or a whole folder tree into a destination folder on a background thread, by copying
 * first and deleting the source afterwards. The media store is kept in step by removing the old
 * paths and scanning the new ones. Progress goes to the owner's observers in order: a loading
 * state before the work starts, then an error message on failure, then a final state carrying the
 * destination and the success flag. Any exception thrown while moving counts as failure.
 */
package com.ralvevo.eylca.select_folder;

import android.os.AsyncTask;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.util.MediaScanner;
import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

class MoveFilesTask extends AsyncTask {
    final FolderBrowser owner;
    /**
     * Set on the background thread by moveInBackground, then read by reportResult so the final
     * state can name the destination folder.
     */
    private File dest;

    MoveFilesTask(FolderBrowser owner) {
        this.owner = owner;
    }

    /**
     * Works depth first. A directory is recreated, ignoring the result of mkdir, and each child is
     * copied under the same name. A file is streamed into outFile, overwriting any existing
     * content.
     */
    private void copyRecursive(File inFile, File outFile) throws IOException {
        int i = 0;
        if (inFile.isDirectory()) {
            if (!outFile.exists()) {
                outFile.mkdir();
            }
            String[] files = inFile.list();
            while (i < files.length) {
                copyRecursive(new File(inFile, files[i]), new File(outFile, files[i]));
                i++;
            }
            return;
        }
        InputStream fis = new FileInputStream(inFile);
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            while (true) {
                int length = fis.read(buffer);
                // read returns -1 at end of stream, and that ends the loop.
                if (length <= 0) {
                    break;
                }
                fos.write(buffer, 0, length);
            }
        } finally {
            fis.close();
            // fos is still null when the FileOutputStream constructor threw; the input stream is
            // closed in either case.
            if (fos != null) {
                fos.close();
            }
        }
    }

    private void moveRecursive(File src, File dst) throws IOException {
        MediaScanner mediaScanner = new MediaScanner();
        // A target that is the source itself, or lies inside it, would be truncated or would copy
        // into itself without end.
        if ((new File(dst, src.getName()).getCanonicalPath() + File.separator).startsWith(src.getCanonicalPath() + File.separator)) {
            throw new IOException(src.getAbsolutePath());
        }
        if (src.isDirectory()) {
            // The whole tree is copied before anything is deleted, so an exception during the copy
            // leaves the source in place.
            copyRecursive(src, new File(dst.getAbsolutePath() + File.separator + src.getName()));
            ArrayList<File> files = new ArrayList<>();
            ArrayList<String> oldPaths = new ArrayList<>();
            // Get all files inside the directory
            StorageUtils.collectFiles(src, files);
            for (File f : files) {
                oldPaths.add(f.getAbsolutePath());
            }
            // Remove the old paths from the media store
            mediaScanner.deleteFromMediaStore(oldPaths.toArray(new String[oldPaths.size()]));
            files.clear();
            StorageUtils.collectFiles(new File(dst, src.getName()), files);
            ArrayList<String> newPaths = new ArrayList<>();
            for (File f : files) {
                newPaths.add(f.getAbsolutePath());
            }
            // Scan the collected paths
            mediaScanner.scanFiles(newPaths.toArray(new String[newPaths.size()]));
            // Delete the directory
            StorageUtils.deleteRecursively(src);
            return;
        }
        // A single file follows the same order: copy, drop the old media entry, scan the new one,
        // then delete the source. The result of delete is ignored.
        File file = new File(dst.getAbsolutePath() + File.separator + src.getName());
        copyRecursive(src, file);
        mediaScanner.deleteFromMediaStore(new String[]{src.getAbsolutePath()});
        mediaScanner.scanFiles(new String[]{file.getAbsolutePath()});
        src.delete();
    }

    /**
     * Returns true only when moveRecursive finishes without throwing.
     */
    protected Boolean moveInBackground(File... params) {
        File source = params[0];
        dest = params[1];
        try {
            moveRecursive(source, dest);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A failure sends two notifications, the message and then the final state. On success only the
     * final state is sent.
     */
    protected void reportResult(Boolean result) {
        if (!result) {
            FolderState folderState = new FolderState()
                    .setShowMessage(true)
                    .setMessage(BaseApp.getAppContext().getResources().getString(R.string.general_error_message))
                    .setTitle(BaseApp.getAppContext().getResources().getString(R.string.general_error));

            owner.setChanged();
            owner.notifyObservers(folderState);
        }

        FolderState folderState = new FolderState()
                .setLoading(false)
                .setSelectedFile(dest)
                .setFinishWithResult(result);
        owner.setChanged();
        owner.notifyObservers(folderState);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // execute passes the File[] itself as the varargs array, so this cast holds at runtime:
        // index 0 is the source and index 1 is the destination.
        return moveInBackground((File[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        reportResult((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so observers see the loading state before
        // any file is touched.
        FolderState folderState = new FolderState()
                .setLoading(true);
        owner.setChanged();
        owner.notifyObservers(folderState);
    }
}
