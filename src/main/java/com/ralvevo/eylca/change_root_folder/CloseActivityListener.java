/*
 * Cancel button handler: finishes the folder picker without setting a result or saving anything.
 */
package com.ralvevo.eylca.change_root_folder;

import android.view.View;

class CloseActivityListener implements View.OnClickListener{
	
	final ChangeRootFolderActivity activity;
	
	CloseActivityListener(ChangeRootFolderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
