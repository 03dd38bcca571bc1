package com.ralvevo.eylca.util;

import android.os.AsyncTask;

import com.ralvevo.eylca.config.ReportSender;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Base of the tasks that fetch a page off the main thread: the subclass does its request in
 * doInBackground and hands the answer on in onPostExecute.
 */
public abstract class HttpRequestTask extends AsyncTask<Object, Object, Object> {

	/**
	 * GETs the url with the given headers and returns the body; a status other than 200 throws.
	 */
	protected String requestGet(String url, Pair[] headers) throws IOException {
		return send(new HttpGet(url), headers);
	}

	/**
	 * POSTs the params form-encoded with the given headers and returns the body.
	 */
	protected String requestPost(String url, List<NameValuePair> params, Pair[] headers) throws IOException {
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		return send(post, headers);
	}

	private String send(HttpRequestBase request, Pair[] headers) throws IOException {
		request.setConfig(RequestConfig.custom().setConnectTimeout(15000).setSocketTimeout(60000).build());
		request.setHeader("User-Agent", ReportSender.userAgent);
		for (Pair header : headers) {
			request.setHeader((String) header.getFirst(), (String) header.getSecond());
		}
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			return client.execute(request, new StringResponseHandler());
		} finally {
			client.close();
		}
	}
}
