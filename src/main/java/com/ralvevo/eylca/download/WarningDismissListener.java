/*
 * Handles the only button of the rename-failure warning that FileBrowserFragment.update shows; it
 * just dismisses the dialog.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;

class WarningDismissListener implements DialogInterface.OnClickListener

{
	final FileBrowserFragment browser;

	
	
	WarningDismissListener( FileBrowserFragment browser)
	{
		this.browser = browser;
	}
	
	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
		
		
	}
}
