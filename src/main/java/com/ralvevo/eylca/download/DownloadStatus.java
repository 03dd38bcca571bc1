/*
 * The three outcomes a song download can end with.
 */
package com.ralvevo.eylca.download;

public enum DownloadStatus {
	FINISHED, CANCELLED, ERROR
}
