/*
 * Handles the only button of the folder-creation error dialog that FileBrowserFragment.update
 * shows; it just dismisses the dialog.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener

{
	final FileBrowserFragment browser;

	
	ErrorDismissListener( FileBrowserFragment browser)
	{
		this.browser = browser;
	}
	
	
	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
