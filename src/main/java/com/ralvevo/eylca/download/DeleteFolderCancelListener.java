/*
 * Handles the Cancel button of the delete-folder dialog by dismissing it; the folder and its
 * contents stay untouched.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;

class DeleteFolderCancelListener implements DialogInterface.OnClickListener
{
	final FileBrowserFragment browser;
	

	DeleteFolderCancelListener( FileBrowserFragment browser)
	{
		this.browser = browser;
	}


	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
