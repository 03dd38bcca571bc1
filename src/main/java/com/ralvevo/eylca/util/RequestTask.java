/*
 * Sends one HTTP GET on a background thread through AsyncTask and ignores both the response body
 * and any error. onRequestFinished is an empty hook that runs on the main thread after the
 * request, for subclasses to override.
 */
package com.ralvevo.eylca.util;

import android.os.AsyncTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class RequestTask extends AsyncTask<Object, Object, Void> {
	final RequestSender owner;
	RequestTask(RequestSender owner) {
		this.owner = owner;
	}
	protected Void executeRequest(String... urls) {

		HttpParams params = new BasicHttpParams();
		// Allows 15 seconds to connect and 600 seconds (10 minutes) of socket inactivity before a
		// read times out.
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 600000);
		HttpClient httpClient = new DefaultHttpClient(params);
		try {
			String url = urls[0];
			final HttpGet getRequest = new HttpGet(url);
			ResponseHandler responseHandler = new BasicResponseHandler();
			// BasicResponseHandler reads the body and throws for status codes of 300 or above; the
			// catch drops that exception like any other.
			httpClient.execute(getRequest, responseHandler);
		} catch (Exception ignored) {

		}



		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		this.onRequestFinished(result);
	}
	protected void onRequestFinished(Void result) {
	}
	@Override
	protected Void doInBackground(Object... arg0) {

		// The cast needs the params array itself to be a String[], as when RequestSender passes
		// new String[]{url}.
		return executeRequest((String[]) arg0);
	}


}
