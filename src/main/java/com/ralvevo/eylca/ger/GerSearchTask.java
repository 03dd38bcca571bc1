/*
 * Background task that fills the query into a URL template taken from ReportSender, sends a GET
 * with a fixed list of parameters that includes ReportSender.locale, and turns the returned JSON
 * array into Song results for a SearchCallback. Callers pass the query and then the callback to
 * execute. The callback is kept in listener so onPostExecute can report to it. Every exception
 * inside the fetch is swallowed and surfaces as a null song array.
 */
package com.ralvevo.eylca.ger;

import android.net.Uri;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

class GerSearchTask extends HttpRequestTask {

	final GerSearchEngine owner;
	private final int limit;
	private SearchCallback listener;

	GerSearchTask(final GerSearchEngine owner) {
		this.owner = owner;
		limit = 10;
	}
	
	protected Song[] fetchGerResults(Object... params) {
		listener = (SearchCallback)params[1];
		final String artist = (String)params[0];
		// The template is read on each call, so later changes to ReportSender.gerQueryTemplate
		// affect subsequent searches.
		final String defaultQueryTemplate = ReportSender.gerQueryTemplate;
		final ArrayList<Song> searchResults = new ArrayList<Song>();
		String url;
		try {
			// the query is encoded and inserted literally, so '$' and '\' in it are not treated as group references
			url = defaultQueryTemplate.replaceFirst("", Matcher.quoteReplacement(Uri.encode(artist)));
			String jsonString = requestGet(url, new Pair[]{new Pair
				("", ReportSender.locale), new Pair
				(StringCodec.decodeWithKey("", 
						""), ""), new Pair
				(StringCodec.decodeWithKey("", 
						""), ""), new Pair
				(StringCodec.decodeWithKey("", 
						""), StringCodec.decodeWithKey("", 
								"")), new Pair
				(StringCodec.decodeWithKey("", 
						""), StringCodec.decodeWithKey("", 
								"")), new Pair
				(StringCodec.decodeWithKey("", 
						""), StringCodec.decodeWithKey("", 
								"")) });
			// An empty body skips parsing and produces an empty array rather than null.
			if (!jsonString.equals("")) {
				final JSONArray songHitsJson = new JSONArray(jsonString);
				final int songHits = songHitsJson.length();
				if (songHits > 0) {
					for (int i = 0; i < songHits; i++) {
						final Object resultItem = songHitsJson.get(i);
						// Array items that are not JSON objects are skipped, so the cast below
						// cannot fail on them.
						if (resultItem instanceof JSONObject) {
							final JSONObject object = (JSONObject)songHitsJson.get(i);
							final String song = new StringBuilder(object.getString(("")))
									.append(StringCodec.decodeWithKey("", ""))
									.toString();
							final String songPageUrl = object.getString(StringCodec.decodeWithKey(
									"", ""));
							if ((song != null && songPageUrl != null && 
										!song.equals("") && !songPageUrl.equals(""))) {
								// Every hit gets the same label from the app's string resources,
								// not the host of its own page URL.
								final String host = BaseApp.getAppContext().getResources().getString(R.string.txtSourceWikipedia);
								// The host of the request URL becomes the source URL. A malformed
								// template makes new URL throw, which drops every collected result
								// through the catch.
								searchResults.add(new Song().setArtist(song).setDescription(songPageUrl).setUrl(host)
										.setSource(GerSearchEngine.getGerEngine()).setSourceUrl("" + new URL(url).getHost()));
							}
						}
					}
				}
			}
			return searchResults.toArray(new Song[searchResults.size()]);
		} catch (Exception e) {}
		return null;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchGerResults(params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		// A null result from the fetch is forwarded as a null array, so the callback must tell it
		// apart from an empty one.
		if (result == null) {
			listener.onSearchComplete(new Pair(GerSearchEngine.getGerEngine(), null), null);
		} else {
			final Song[] songs = (Song[])result;
			listener.onSearchComplete(new Pair(GerSearchEngine.getGerEngine(), songs), null);
		}
	}
}
