/*
 * Up button handler; it delegates to the browser, which publishes the parent listing or does
 * nothing at the root.
 */
package com.ralvevo.eylca.change_root_folder;

import android.view.View;

class ParentFolderClickListener implements View.OnClickListener{
	
	final ChangeRootFolderActivity activity;
	
	ParentFolderClickListener(ChangeRootFolderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.browser.goToParent();
	}
	
}
