/*
 * Handles the new-folder button: a dialog is built with a text field, and the typed name is handed
 * to NewFolderConfirmListener.
 */
package com.ralvevo.eylca.download;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.ui.NavigationActions;
import com.ralvevo.eylca.main.BaseApp;

class NewFolderClickListener implements View.OnClickListener
{
	final FileBrowserFragment browser;
	
	NewFolderClickListener( FileBrowserFragment browser)
	{
		this.browser = browser;
	}
	
	@Override
	public void onClick( final View view)
	{
		final AlertDialog.Builder newFolder = new AlertDialog.Builder( browser.getActivity());
		newFolder.setTitle(BaseApp.getAppContext().getResources().getString(R.string.new_folder));
		newFolder.setMessage( BaseApp.getAppContext().getResources().getString(R.string.new_folder_text));
		final EditText newFolderInput = new EditText(BaseApp.getAppContext());
		// Folder names are capped at 50 characters; the field starts empty.
		newFolderInput.setFilters( new InputFilter[] { new InputFilter.LengthFilter(50) });
		newFolder.setView(newFolderInput);
		newFolder.setPositiveButton(browser.getActivity().getString( R.string.confirm), new NewFolderConfirmListener( this, newFolderInput));
		newFolder.setNegativeButton(browser.getActivity().getString(R.string.cancel), new NewFolderCancelListener( this));
		newFolder.show();
		// Called right after the dialog is shown, whichever button the user later presses.
		NavigationActions.navigateToNewFolder();
	}
}
