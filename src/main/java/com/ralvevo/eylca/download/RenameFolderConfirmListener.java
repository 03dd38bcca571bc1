/*
 * Handles the Confirm button of the rename-folder dialog, built with the text field and the folder
 * chosen from the context menu.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

class RenameFolderConfirmListener implements DialogInterface.OnClickListener
{
	private final EditText input;
	private final File file;
	final FileBrowserFragment browser;
	

	
	RenameFolderConfirmListener( FileBrowserFragment browser, final EditText input, final File file)
	{
		this.browser = browser;
		this.input = input;
		this.file = file;
	}


	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		final String newFolderName = input.getText().toString();
		final ArrayList<File> collection = new ArrayList<File>();
		// Files under the folder are dropped from playback before the rename, since their paths
		// change with the folder's name.
		StorageUtils.collectFiles( file, collection);
		BaseApp.getPlaybackManager().remove( collection.toArray( new File[collection.size()]));
		BaseApp.getFileManager().rename( file, newFolderName);
		dialog.dismiss();
	}
}
