/*
 * Handles the Confirm button of the new-folder dialog; the typed name goes to the file manager,
 * and then the dialog closes.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ralvevo.eylca.main.BaseApp;

class NewFolderConfirmListener implements DialogInterface.OnClickListener
{
	private final EditText input;
	final NewFolderClickListener owner;
	
	
	NewFolderConfirmListener( final NewFolderClickListener owner, final EditText input)
	{
		this.owner = owner;
		this.input = input;
	}


	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		final String newFolderName = input.getText().toString();
		// The text is passed as typed, possibly empty, and the folder is created in the file
		// manager's current directory.
		BaseApp.getFileManager().createFolder( newFolderName);
		dialog.dismiss();
	}
}
