/*
 * Handles the Confirm button of the delete-folder dialog, built with the folder long-pressed in
 * the browser list.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;

import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

class DeleteFolderConfirmListener implements DialogInterface.OnClickListener
{
	private final File file;
	final FileBrowserFragment browser;

	
	DeleteFolderConfirmListener( FileBrowserFragment browser, final File file)
	{
		this.browser = browser;
		this.file = file;
	}


	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		final ArrayList<File> collection = new ArrayList<File>();
		// Every file that collectFiles gathers from the folder is dropped from playback before the
		// folder is deleted, so no queued track points inside the removed folder.
		StorageUtils.collectFiles( file, collection);
		BaseApp.getPlaybackManager().remove( collection.toArray( new File[collection.size()]));
		BaseApp.getFileManager().deleteFolder( file);
	}
}
