package com.ralvevo.eylca.download;

import android.content.DialogInterface;

/**
 * Closes the new-folder dialog without creating anything.
 */
class NewFolderCancelListener implements DialogInterface.OnClickListener
{
	final NewFolderClickListener browser;
	
	NewFolderCancelListener( NewFolderClickListener browser)
	{
		this.browser = browser;
	}


	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
