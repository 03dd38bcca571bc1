/*
 * Single-method callback that receives a DownloadResult through onDone.
 */
package com.ralvevo.eylca.callback;

import com.ralvevo.eylca.download.DownloadResult;

public interface ResultCallback {
	
	public void onDone(final DownloadResult result);

}
