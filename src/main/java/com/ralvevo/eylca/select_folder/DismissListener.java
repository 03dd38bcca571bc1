/*
 * Button handler for the internal-error alert in SelectFolderActivity. It only dismisses the
 * dialog; the stored activity is never used.
 */
package com.ralvevo.eylca.select_folder;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final SelectFolderActivity activity;

    DismissListener(SelectFolderActivity selectFolderActivity) {
        this.activity = selectFolderActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
