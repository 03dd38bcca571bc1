/*
 * Reads the typed name when OK is pressed and asks the browser to create that folder; the outcome
 * reaches the activity through the observer update, not through this listener.
 */
package com.ralvevo.eylca.change_root_folder;

import android.content.DialogInterface;
import android.widget.EditText;

class NewFolderConfirmListener implements DialogInterface.OnClickListener {
	
	private final EditText input;
	final NewFolderClickListener owner;
	
	NewFolderConfirmListener(NewFolderClickListener owner, EditText input){
		this.owner = owner;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	  String folderName = input.getText().toString();
	  owner.activity.browser.createFolder(folderName);
	  dialog.dismiss();
	}

}
