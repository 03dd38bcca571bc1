/*
 * Closes the new-folder dialog without creating anything when its negative button is pressed.
 */
package com.ralvevo.eylca.change_root_folder;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final NewFolderClickListener owner;
	
	CancelDialogListener(NewFolderClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	  dialog.dismiss();
	}

}
