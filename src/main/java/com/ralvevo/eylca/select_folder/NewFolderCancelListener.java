/*
 * Negative-button handler for the new-folder dialog built by NewFolderClickListener. It only
 * dismisses the dialog; the stored owner is never used.
 */
package com.ralvevo.eylca.select_folder;

import android.content.DialogInterface;

class NewFolderCancelListener implements DialogInterface.OnClickListener {
    final NewFolderClickListener owner;

    NewFolderCancelListener(NewFolderClickListener newFolderClickListener) {
        this.owner = newFolderClickListener;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
