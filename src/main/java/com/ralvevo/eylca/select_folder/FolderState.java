/*
 * Carries view state as the data argument of Observer.update to SelectFolderActivity, which reads
 * each field to decide what to redraw. Every setter returns this, so a state can be built in one
 * chained expression. The flags are boxed Booleans that start as null, and the activity
 * null-checks each one before unboxing. A state therefore carries only the changes it is meant to
 * trigger.
 */
package com.ralvevo.eylca.select_folder;

import java.io.File;

public class FolderState {
    /**
     * When true, the activity disables the parent-folder button. Null or false enables it.
     */
    private Boolean atRoot;
    private String message;
    /**
     * True hides the list behind the progress bar and disables all four buttons.
     */
    private Boolean loading;
    private Boolean showMessage;
    private Boolean showError;
    /**
     * True makes the activity rebuild its list from folders and refresh the path text and buttons.
     */
    private Boolean loaded;
    private Boolean showDialog;
    private File selectedFile;
    private File[] folders;
    /**
     * Read only when loading is false and selectedFile is set. True then returns selectedFile to
     * the caller and closes the activity.
     */
    private Boolean finishWithResult;
    /**
     * Shown together with message only when showMessage is true and both strings are non-null.
     */
    private String title;

    public FolderState setSelectedFile(File selectedFile) {
        this.selectedFile = selectedFile;
        return this;
    }

    public FolderState setLoaded(Boolean loaded) {
        this.loaded = loaded;
        return this;
    }

    public FolderState setMessage(String message) {
        this.message = message;
        return this;
    }

    public FolderState setFolders(File[] folders) {
        this.folders = folders;
        return this;
    }

    public Boolean getLoaded() {
        return this.loaded;
    }

    public FolderState setShowError(Boolean showError) {
        this.showError = showError;
        return this;
    }

    public FolderState setTitle(String title) {
        this.title = title;
        return this;
    }

    public Boolean getShowError() {
        return this.showError;
    }

    public FolderState setShowDialog(Boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public Boolean getShowDialog() {
        return this.showDialog;
    }

    public FolderState setAtRoot(Boolean atRoot) {
        this.atRoot = atRoot;
        return this;
    }

    public File[] getFolders() {
        return this.folders;
    }

    public FolderState setShowMessage(Boolean showMessage) {
        this.showMessage = showMessage;
        return this;
    }

    public Boolean getAtRoot() {
        return this.atRoot;
    }

    public FolderState setLoading(Boolean loading) {
        this.loading = loading;
        return this;
    }

    public Boolean getShowMessage() {
        return this.showMessage;
    }

    public FolderState setFinishWithResult(Boolean finish) {
        this.finishWithResult = finish;
        return this;
    }

    public String getMessage() {
        return this.message;
    }

    public String getTitle() {
        return this.title;
    }

    public Boolean getLoading() {
        return this.loading;
    }

    public File getSelectedFile() {
        return this.selectedFile;
    }

    public Boolean getFinishWithResult() {
        return this.finishWithResult;
    }
}
