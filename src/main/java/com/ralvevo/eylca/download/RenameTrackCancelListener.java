/*
 * Handles the Cancel button of the rename-track dialog by dismissing it, so the file keeps its
 * name.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;

class RenameTrackCancelListener implements DialogInterface.OnClickListener
{
	final FileBrowserFragment browser;
	

	RenameTrackCancelListener( FileBrowserFragment browser)
	{
		this.browser = browser;
	}


	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
