/*
 * Sends a GET request to a URL in the background and discards the response.
 */
package com.ralvevo.eylca.util;

public class RequestSender {

	public void send(String url) {
		RequestTask task = new RequestTask(this);
		task.execute(new String[]{url});
	}
}
