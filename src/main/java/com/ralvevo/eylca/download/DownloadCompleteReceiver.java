/*
 * Listens for DownloadManager completion broadcasts and reports how a single song download ended
 * to the owning DownloadExecutor's listener. DownloadExecutor creates it, registers it on the app
 * context and then stores the enqueued id in downloadId, so broadcasts for any other download are
 * ignored. On a successful or failed status it sends a DownloadResult carrying the song and
 * unregisters itself.
 */
package com.ralvevo.eylca.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;

class DownloadCompleteReceiver extends BroadcastReceiver {
	final DownloadExecutor owner;
	private final Song request;
	boolean finished = false;
	/**
	 * Holds -1 until DownloadExecutor assigns the id returned by enqueue; -1 is also the default
	 * read for a broadcast without the id extra.
	 */
	long downloadId = -1;

	DownloadCompleteReceiver(DownloadExecutor owner, Song request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
			long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			if (downloadId != this.downloadId) {
				return;
			}

			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadId);
			// Uses the owner's downloadManager, which DownloadExecutor assigns before registering
			// this receiver.
			Cursor c = owner.downloadManager.query(query);
			try {
				if (c.moveToFirst()) {
					int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
					// Any other status, such as pending, running or paused, matches no case, so
					// the receiver stays registered and waits for a later broadcast.
					switch (c.getInt(columnIndex)) {
						case DownloadManager.STATUS_SUCCESSFUL:
							owner.listener.onDone(new DownloadResult().setStatus(DownloadStatus.FINISHED).setRequest(request));
							BaseApp.getAppContext().unregisterReceiver(this);
							break;
						case DownloadManager.STATUS_FAILED:
							owner.listener.onDone(new DownloadResult().setStatus(DownloadStatus.ERROR).setRequest(request));
							BaseApp.getAppContext().unregisterReceiver(this);
							break;
					}
				}
			} finally {
				// Closed in finally so the cursor is released even if the listener throws.
				c.close();
			}
		}
	}
}
