/*
 * Closes SelectFolderActivity by calling finish when the cancel button is clicked. It sets no
 * result itself.
 */
package com.ralvevo.eylca.select_folder;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SelectFolderActivity activity;

    CloseClickListener(SelectFolderActivity selectFolderActivity) {
        this.activity = selectFolderActivity;
    }

    public void onClick(View arg0) {
        this.activity.finish();
    }
}
