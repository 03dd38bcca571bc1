/*
 * Handles the home button by opening the file manager's start folder and then recording the
 * navigation.
 */
package com.ralvevo.eylca.download;

import android.view.View;

import com.ralvevo.eylca.ui.NavigationActions;
import com.ralvevo.eylca.main.BaseApp;

class StartFolderClickListener implements View.OnClickListener
{
	final FileBrowserFragment browser;
	
	StartFolderClickListener( FileBrowserFragment browser)
	{
		this.browser = browser;
	}
	
	@Override
	public void onClick( final View view)
	{
		BaseApp.getFileManager().openStartFolder();
		NavigationActions.navigateToStart();
	}
}
