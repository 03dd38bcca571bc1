/*
 * Pairs a finished download's outcome with the song that was requested, so a callback can tell
 * which request ended and how.
 */
package com.ralvevo.eylca.download;

import com.ralvevo.eylca.model.Song;

public class DownloadResult {

	private DownloadStatus status;
	private Song request;

	public DownloadResult setRequest(Song request) {
		this.request = request;
		return this;
	}

	public DownloadResult setStatus(DownloadStatus status) {
		this.status = status;
		return this;
	}

	public DownloadStatus getStatus() {
		return status;
	}

	public Song getRequest() {
		return request;
	}
}
