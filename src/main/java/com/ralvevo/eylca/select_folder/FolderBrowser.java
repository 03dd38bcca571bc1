/*
 * Backs a folder picker as an Observable model: each public operation works out a FolderState
 * describing a folder listing, a message, a dialog or an error, then hands it to observers through
 * setChanged and notifyObservers. The operations share one piece of state, currentDir. refresh
 * points it at the preferred storage folder, openFolder replaces it, navigateUp walks it one
 * parent at a time and stops at the storage root, and createFolder adds a child inside it. Every
 * listing passes through FolderFilter, which keeps scannable directories and drops the selected
 * file. moveFiles passes the work to MoveFilesTask, which reports through these same observers.
 */
package com.ralvevo.eylca.select_folder;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.error.ParseException;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;
import java.util.Observable;

public class FolderBrowser extends Observable {

    /**
     * Stays null until refresh finds the preferred folder or openFolder succeeds. Because of this,
     * navigateUp sends nothing and createFolder shows the dialog when it is still null.
     */
    private File currentDir;

    /**
     * A null selectedFile excludes nothing, because File.equals(null) is false. File.listFiles
     * returns null when dir is not a readable directory, so setFolders can receive null.
     */
    private File[] listFilteredFiles(File dir, File selectedFile) {
        return dir.listFiles(new FolderFilter(this, selectedFile));
    }

    public void refresh() {
        FolderState folderState = null;
        try {
            // Both storage paths come from getFirst cast to String. A ParseException from either
            // lookup ends in the dialog state.
            File preferredDir = new File((String) StorageUtils.getPreferredStorageDir().getFirst());
            File storageDir = new File((String) StorageUtils.getRootStorageDir().getFirst());

            // When the preferred folder is missing, currentDir keeps whatever value it had before.
            if (preferredDir.exists()) {
                currentDir = preferredDir;
                folderState = new FolderState()
                        .setLoaded(true)
                        .setFolders(listFilteredFiles(currentDir, null));

                // atRoot is set only while the listing is at the storage root.
                if (preferredDir.equals(storageDir)) {
                    folderState.setAtRoot(true);
                }
            } else {
                folderState = new FolderState()
                        .setShowMessage(true)
                        .setMessage(BaseApp.getAppContext().getResources().getString(R.string.message_no_storage_found))
                        .setTitle(BaseApp.getAppContext().getResources().getString(R.string.message_title_no_storage));
            }
        } catch (ParseException error) {
            folderState = new FolderState()
                    .setShowDialog(true);
        }
        // Observable only notifies while its changed flag is set and clears it afterwards, so each
        // notification needs its own setChanged. Each of the three outcomes sends exactly one
        // state.
        setChanged();
        notifyObservers(folderState);
    }

    /**
     * Does nothing and notifies nobody when currentDir is null or already equals the root.
     * Example: with root /storage/x and currentDir /storage/x/Music, the parent /storage/x equals
     * the root, so the new state is also marked atRoot.
     */
    public void navigateUp(File selectedFile) {
        FolderState folderState = null;
        try {
            File storageDir = new File((String) StorageUtils.getRootStorageDir().getFirst());
            if (storageDir.exists()) {
                if (currentDir != null && !currentDir.equals(storageDir)) {
                    currentDir = currentDir.getParentFile();

                    folderState = new FolderState()
                            .setLoaded(true)
                            .setFolders(listFilteredFiles(currentDir, selectedFile));

                    if (currentDir.equals(storageDir)) {
                        folderState.setAtRoot(true);
                    }
                    setChanged();
                    notifyObservers(folderState);
                }
            } else {
                folderState = new FolderState()
                        .setShowMessage(true)
                        .setMessage(BaseApp.getAppContext().getResources().getString(R.string.message_no_storage_found))
                        .setTitle(BaseApp.getAppContext().getResources().getString(R.string.message_title_no_storage));
                setChanged();
                notifyObservers(folderState);
            }

        } catch (ParseException error) {
            folderState = new FolderState()
                    .setShowDialog(true);
            setChanged();
            notifyObservers(folderState);
        }
    }

    /**
     * If the target is missing or is a plain file, currentDir is left unchanged and only the
     * dialog state goes out.
     */
    public void openFolder(File newFolder, File selectedFile) {
        FolderState folderState;

        if (newFolder.exists() && newFolder.isDirectory()) {
            currentDir = newFolder;
            folderState = new FolderState()
                    .setLoaded(true)
                    .setFolders(listFilteredFiles(currentDir, selectedFile));
        } else {
            folderState = new FolderState()
                    .setShowDialog(true);
        }
        setChanged();
        notifyObservers(folderState);
    }

    public void createFolder(String newDirName, File selectedFile) {
        File newDir;
        FolderState folderState;

        if (currentDir != null) {
            // The name is joined to the absolute path as given, so any separators inside
            // newDirName are kept.
            newDir = new File(currentDir.getAbsolutePath() + File.separator + newDirName);

            // mkdir creates only one level, and it returns false if the folder already exists or
            // its parent is missing. The listing is reloaded only on success, so the new folder
            // shows up if the filter accepts it.
            if (newDir.mkdir()) {
                folderState = new FolderState()
                        .setLoaded(true)
                        .setFolders(listFilteredFiles(currentDir, selectedFile));
            } else {
                folderState = new FolderState()
                        .setShowError(true);
            }
        } else {
            folderState = new FolderState()
                    .setShowDialog(true);
        }
        setChanged();
        notifyObservers(folderState);
    }

    public File getCurrentDir() {
        return currentDir;
    }

    /**
     * Returns at once. Observers first get a loading state, then the outcome once the background
     * move finishes.
     */
    public void moveFiles(File src, File dst) {
        new MoveFilesTask(this).execute(new File[]{src, dst});
    }

    // Made reachable for MoveFilesTask, which notifies observers from this package
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }
}
