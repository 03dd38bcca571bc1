/*
 * Opens the new-folder dialog when its button is clicked. The dialog holds an EditText whose text
 * NewFolderConfirmListener reads on OK, while NewFolderCancelListener only closes the dialog. This
 * listener is handed to both so that the confirm handler can reach the activity's model and
 * fileToMove.
 */
package com.ralvevo.eylca.select_folder;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.main.BaseApp;

class NewFolderClickListener implements View.OnClickListener {
    final SelectFolderActivity activity;

    NewFolderClickListener(SelectFolderActivity selectFolderActivity) {
        this.activity = selectFolderActivity;
    }

    public void onClick(View arg0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
        builder.setTitle(this.activity.context.getString(R.string.new_folder));
        builder.setMessage(this.activity.context.getString(R.string.type_folder_name));
        EditText input = new EditText(BaseApp.getAppContext());
        builder.setView(input);
        builder.setPositiveButton(this.activity.context.getString(R.string.ok), new NewFolderConfirmListener(this, input));
        builder.setNegativeButton("Cancel", new NewFolderCancelListener(this));
        builder.show();
    }
}
