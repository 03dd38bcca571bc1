/*
 * Positive-button handler for the create-folder error alert; it only dismisses the dialog.
 */
package com.ralvevo.eylca.change_root_folder;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final ChangeRootFolderActivity activity;
	
	DismissDialogListener(ChangeRootFolderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();		
	}
	
}
