/*
 * Confirm-button handler that moves fileToMove into the folder the model is showing. The move
 * happens only when that folder is set, readable and writable, and fileToMove itself is writable.
 * Otherwise a permission-denied alert is shown and nothing is moved.
 */
package com.ralvevo.eylca.select_folder;

import android.view.View;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.tools.DialogHelper;

import java.io.File;

class SelectClickListener implements View.OnClickListener {
    final SelectFolderActivity activity;

    SelectClickListener(SelectFolderActivity selectFolderActivity) {
        this.activity = selectFolderActivity;
    }

    public void onClick(View v) {
        File folder = this.activity.model.getCurrentDir();
        if (folder == null || !folder.canRead() || !folder.canWrite() || !this.activity.fileToMove.canWrite()) {
            DialogHelper.showAlert(this.activity, BaseApp.getAppContext().getResources().getString(R.string.permission_denied), BaseApp.getAppContext().getResources().getString(R.string.wait_scan_these_folders));
        } else {
            this.activity.model.moveFiles(this.activity.fileToMove, folder);
        }
    }
}
