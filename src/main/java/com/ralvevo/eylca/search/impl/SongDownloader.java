/*
 * Handles each request by starting a new SongDownloadTask with the song and the callback, which
 * the task calls when it finishes.
 */
package com.ralvevo.eylca.search.impl;

import com.ralvevo.eylca.callback.ResultCallback;
import com.ralvevo.eylca.callback.ResultProcessor;
import com.ralvevo.eylca.model.Song;

public class SongDownloader implements ResultProcessor
{
	@Override
	public void process(Song request, ResultCallback listener)
	{
		new SongDownloadTask(this).execute(request, listener);
	}
}
