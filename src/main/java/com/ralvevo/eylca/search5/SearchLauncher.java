/*
 * Starts a fresh UrlSearchTask per call, and does nothing when the query or listener is null.
 */
package com.ralvevo.eylca.search5;

import com.ralvevo.eylca.search5.api.UrlListener;

public class SearchLauncher {
	public void startUrlSearch(String message, UrlListener listener) {
		if (message != null && listener != null) {
			UrlSearchTask task = new UrlSearchTask(this);
			task.execute(new Object[]{message, listener});
		}
	}
}
