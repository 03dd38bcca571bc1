/*
 * Sends a click on the parent-folder control to the activity's model, calling navigateUp with the
 * activity's fileToMove.
 */
package com.ralvevo.eylca.select_folder;

import android.view.View;

class ParentFolderClickListener implements View.OnClickListener {
    final SelectFolderActivity activity;

    ParentFolderClickListener(SelectFolderActivity selectFolderActivity) {
        this.activity = selectFolderActivity;
    }

    public void onClick(View arg0) {
        this.activity.model.navigateUp(this.activity.fileToMove);
    }
}
