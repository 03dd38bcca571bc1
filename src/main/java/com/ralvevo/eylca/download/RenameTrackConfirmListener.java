/*
 * Handles the Confirm button of the rename-track dialog: the file is dropped from playback and
 * then renamed to the typed text.
 */
package com.ralvevo.eylca.download;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ralvevo.eylca.main.BaseApp;

import java.io.File;

class RenameTrackConfirmListener implements DialogInterface.OnClickListener
{
	private final EditText input;
	private final File file;
	final FileBrowserFragment browser;
	
	
	RenameTrackConfirmListener( FileBrowserFragment browser, final EditText input, final File file)
	{
		this.browser = browser;
		this.input = input;
		this.file = file;
	}


	@Override
	public void onClick( final DialogInterface dialog, final int which)
	{
		// ".mp3" is always appended, so typing "new song" renames the file to "new song.mp3"
		// whatever its old extension was.
		final String newTrackName = input.getText().toString() + ".mp3";
		BaseApp.getPlaybackManager().remove( new File[] { file});
		BaseApp.getFileManager().rename( file, newTrackName);
		dialog.dismiss();
	}
}
