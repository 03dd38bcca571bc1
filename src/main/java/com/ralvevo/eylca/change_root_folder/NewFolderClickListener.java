/*
 * Opens a dialog with a text field that asks for a new folder name. OK hands the field to
 * NewFolderConfirmListener, which creates the folder through the activity's browser, and the
 * negative button only dismisses the dialog.
 */
package com.ralvevo.eylca.change_root_folder;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.main.BaseApp;

class NewFolderClickListener implements View.OnClickListener{
	
	final ChangeRootFolderActivity activity;
	
	NewFolderClickListener(ChangeRootFolderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
    	// The dialog is built from the activity's context field, which the activity sets to
    	// itself.
    	AlertDialog.Builder alert = new AlertDialog.Builder(activity.context);  
    	alert.setTitle(activity.context.getString(R.string.new_folder));
    	alert.setMessage(activity.context.getString(R.string.new_folder_message));
    	// Set an EditText view to get user input   
    	final EditText input = new EditText(BaseApp.getAppContext());
    	alert.setView(input);
    	alert.setPositiveButton(activity.context.getString(R.string.ok), new NewFolderConfirmListener(this, input));
    	alert.setNegativeButton("Cancel", new CancelDialogListener(this));
    	alert.show();
	}
	
}
