/*
 * Handles the Cancel button of the new-folder dialog by dismissing it without creating anything.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;

class NewFolderCancelListener implements DialogInterface.OnClickListener
{
	final NewFolderClickListener owner;
	
	NewFolderCancelListener( NewFolderClickListener owner)
	{
		this.owner = owner;
	}


	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
