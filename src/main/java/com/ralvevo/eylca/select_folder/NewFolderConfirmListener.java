/*
 * OK-button handler for the new-folder dialog. It passes the typed name and the activity's
 * fileToMove to the model's createFolder, then dismisses the dialog. The name is not checked here,
 * so an empty name reaches createFolder as typed.
 */
package com.ralvevo.eylca.select_folder;

import android.content.DialogInterface;
import android.widget.EditText;

class NewFolderConfirmListener implements DialogInterface.OnClickListener {
    private final EditText input;
    final NewFolderClickListener owner;

    NewFolderConfirmListener(NewFolderClickListener newFolderClickListener, EditText editText) {
        this.owner = newFolderClickListener;
        this.input = editText;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        this.owner.activity.model.createFolder(this.input.getText().toString(), this.owner.activity.fileToMove);
        dialog.dismiss();
    }
}
