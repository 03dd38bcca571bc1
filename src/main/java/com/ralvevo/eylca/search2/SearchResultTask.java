package com.ralvevo.eylca.search2;

import android.net.Uri;
import android.util.Log;

import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HashUtil;
import com.ralvevo.eylca.util.JsonApiClient;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches and parses one search for DdauSearchEngine on a background thread. The request URL is
 * the configured base URL, the engine's prefix, the URL-encoded term, the suffix and a hex digest
 * of the term. Each JSON array entry becomes a Song whose description is the link DownloadTask
 * later downloads. onPostExecute passes at most 60 songs and the hasMore flag to the
 * SearchCallback. searchCallback is set during the background step and read in onPostExecute, so
 * that order is required.
 */
class SearchResultTask extends JsonApiClient {

	final DdauSearchEngine engine;

	SearchResultTask(DdauSearchEngine engine) {
		this.engine = engine;
	}

	private SearchCallback searchCallback;

	protected Object[] fetchResults(Object... params) {
		Song[] results = null;
		Boolean hasMore = false;
		try {
			String searchTerm = (String) params[0];
			searchCallback = (SearchCallback) params[1];

			JSONObject data = requestJson(new StringBuilder(String.valueOf(ReportSender.ddauUrl)).append("")
					.append(engine.urlPrefix).append("").append(Uri.encode(searchTerm))
					.append("").append(engine.urlSuffix).append("")
					.append(HashUtil.digestHex(searchTerm)).toString());
			// A null response leaves results null, so onPostExecute reports null songs.
			if (data != null) {

				JSONArray dataArray = data.getJSONArray(StringCodec
						.decodeWithKey("", ""));
				results = new Song[dataArray.length()];

				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject jO = (JSONObject) dataArray.get(i);

					String tmp = jO.getString(StringCodec.decodeWithKey("", ""));
					// The source URL is set to the host of the description link; one malformed
					// link throws, and then the whole result becomes null.
					results[i] = new Song().setDescription(tmp)
							.setTitle(jO.getString(StringCodec.decodeWithKey("", "")))
							.setArtist(new StringBuilder(String.valueOf(jO.getString(StringCodec
									.decodeWithKey("", ""))))
									.append(StringCodec.decodeWithKey("", "")).toString())
							.setUrl(jO.getString(StringCodec.decodeWithKey("", "")))
							.setSource(DdauSearchEngine.getEngine())
							.setSourceUrl("" + new URL(tmp).getHost());
				}
				// hasMore stays false unless the response carries the flag.
				hasMore = data.has(StringCodec.decodeWithKey("", ""))
						? Boolean.valueOf(data.getBoolean(StringCodec.decodeWithKey("", "")))
						: hasMore;
			}

		} catch (Exception e) {
			Log.e("", e.toString());
			results = null;
		}
		return new Object[] { results, hasMore };
	}

	@Override
	protected void onPostExecute(Object o) {

		// pass on at most 60 results
		final int MAX_RESULTS = 60;
		Song[] results = (Song[]) ((Object[]) o)[0];
		if (results != null) {
			// For example, 75 parsed songs are cut to the first 60, and 12 songs pass unchanged.
			int numResults = results.length < MAX_RESULTS ? results.length
					: MAX_RESULTS;
			Song[] shown = new Song[numResults];
			for (int i = 0; i < numResults; i++) {
				shown[i] = results[i];
			}
			Boolean hasMore = (Boolean) ((Object[]) o)[1];
			searchCallback.onSearchComplete(new Pair(DdauSearchEngine
					.getEngine(), shown), hasMore);
		} else {
			// On failure, both the song array and hasMore reach the callback as null.
			searchCallback.onSearchComplete(new Pair(DdauSearchEngine
					.getEngine(), null), null);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchResults(params);
	}
}
