/*
 * Fetches a page for a query, pulls a URL from the first regex match, then reports it with the
 * query to a UrlListener. doInBackground delegates to extractUrl, which also stores the query and
 * listener for onPostExecute.
 */
package com.ralvevo.eylca.search5;

import android.net.Uri;

import com.ralvevo.eylca.search5.api.UrlListener;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class UrlSearchTask extends HttpRequestTask {
	private String query;
	private UrlListener listener;
	
	final SearchLauncher owner;
	
	UrlSearchTask(SearchLauncher owner) {
		super();
		this.owner = owner;
	}

	protected String extractUrl(Object... params) {
		this.query = (String) params[0];
		listener = (UrlListener) params[1];
		String url = null;
		
		try {
			String html = requestGet(Uri.encode(StringCodec.decodeWithKey("", "") + this.query, ""), new Pair[0]).replaceAll("", "");
		
			Matcher matcher = Pattern.compile("").matcher(html);
		
			// Only the first match counts; no match or any exception leaves url null, which is
			// still reported.
			if (matcher.find()) {
				url = matcher.group(1).replace("", "");
			}
			
		} catch (Exception e) {
			
		}
		
		return url;
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		return extractUrl(arg0);
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result != null) {
			listener.onPageFound(this.query, (String) result);
		} else {
			listener.onPageFound(this.query, null);
		}
	}
}
