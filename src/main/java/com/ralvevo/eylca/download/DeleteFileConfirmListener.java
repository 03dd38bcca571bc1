/*
 * Handles the Confirm button of the delete-file dialog, built for each dialog with the file
 * long-pressed in the browser list.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;

import com.ralvevo.eylca.main.BaseApp;

import java.io.File;

class DeleteFileConfirmListener implements DialogInterface.OnClickListener
{
	private final File file;
	final FileBrowserFragment browser;
	

	DeleteFileConfirmListener( FileBrowserFragment browser, final File file)
	{
		this.browser = browser;
		this.file = file;
	}


	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		// Drops the file from the playback manager before the file manager deletes it, so the
		// player lets go of the track first.
		BaseApp.getPlaybackManager().remove( new File[] { file});
		BaseApp.getFileManager().deleteFile( file);
	}
}
