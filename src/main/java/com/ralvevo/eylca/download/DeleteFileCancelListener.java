/*
 * Handles the Cancel button of the delete-file dialog by dismissing it; the file and the playback
 * queue stay untouched.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;

class DeleteFileCancelListener implements DialogInterface.OnClickListener
{
	final FileBrowserFragment browser;
	

	DeleteFileCancelListener( FileBrowserFragment browser)
	{
		this.browser = browser;
	}


	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
