/*
 * Handles the Play All button: every file that collectFiles gathers from the current directory is
 * queued.
 */
package com.ralvevo.eylca.download;

import android.view.View;

import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.tabs.TabSection;
import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

class PlayAllClickListener implements View.OnClickListener
{
	final FileBrowserFragment browser;
	
	PlayAllClickListener( FileBrowserFragment browser)
	{
		this.browser = browser;
	}
	
	@Override
	public void onClick( final View view)
	{
		final File currentDirectory = BaseApp.getFileManager().getCurrentDirectory();
		// Does nothing until the file manager has a current directory.
		if (currentDirectory != null) {
			final ArrayList<File> fileCollection = new ArrayList<File>();
			((TabLayoutActivity)browser.getActivity()).selectTab( TabSection.PLAYER);
			StorageUtils.collectFiles( currentDirectory, fileCollection);
			BaseApp.getPlaybackManager().playAll( fileCollection.toArray( new File[fileCollection.size()]), true);
		}
	}
}
