/*
 * Handles the root button by opening the file manager's parent folder and then recording the
 * navigation.
 */
package com.ralvevo.eylca.download;

import android.view.View;

import com.ralvevo.eylca.ui.NavigationActions;
import com.ralvevo.eylca.main.BaseApp;

class ParentFolderClickListener implements View.OnClickListener
{
	final FileBrowserFragment browser;
	
	ParentFolderClickListener( FileBrowserFragment browser)
	{
		this.browser = browser;
	}
	
	@Override
	public void onClick( final View view)
	{
		BaseApp.getFileManager().openParentFolder();
		NavigationActions.navigateToParent();
	}
}
