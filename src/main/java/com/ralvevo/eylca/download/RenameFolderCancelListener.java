/*
 * Handles the Cancel button of the rename-folder dialog by dismissing it, so the folder keeps its
 * name.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;

class RenameFolderCancelListener implements DialogInterface.OnClickListener
{
	final FileBrowserFragment browser;
	
	RenameFolderCancelListener( FileBrowserFragment browser)
	{
		this.browser = browser;
	}

	
	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
