/*
 * Background HTTP search that inserts the encoded query into a request URL, issues a GET and
 * parses the JSON response into Song objects for a SearchCallback. execute must receive the query
 * first and the callback second. The callback is stored in listener during the fetch and read
 * later in onPostExecute. Any exception while fetching or parsing makes the fetch return null,
 * which is passed on as a null song array rather than an empty one.
 */
package com.ralvevo.eylca.exfm;

import android.net.Uri;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExfmSearchTask extends HttpRequestTask {

	final ExfmSearchEngine owner;
	private SearchCallback listener; 
	
	ExfmSearchTask(final ExfmSearchEngine owner) {
		this.owner = owner;
	}
	
	protected Song[] fetchExfmResults(Object... params) {
		// The casts run before the try block, so wrong or missing params throw out of the task
		// instead of yielding null.
		listener = (SearchCallback)params[1];
		final String artist = (String)params[0];
		final String url = StringCodec.decodeWithKey("", "") + Uri.encode(artist)
				 + StringCodec.decodeWithKey("", "");
		try {
			final String jsonString = requestGet(url, new Pair[0]);
			final JSONObject jsonObject = new JSONObject(jsonString);
			final ArrayList<Song> searchResults = new ArrayList<Song>();
			// Hits are read only when the numeric status field equals 200. Any other status gives
			// an empty array, not null.
			if (jsonObject.getInt(StringCodec.decodeWithKey("", "")) 
					== 200) {
				final JSONArray songHitsJson = jsonObject.getJSONArray("");
				for (int i = 0; i < songHitsJson.length(); i++) {
					final JSONObject object = (JSONObject)songHitsJson.get(i);
					final String song = new StringBuilder(object.getString(("")))
							.append(StringCodec.decodeWithKey("", ""))
							.toString();
					final String songPageUrl = object.getString("url");
					// Hits with an empty name or page URL are skipped. A malformed page URL throws
					// and discards the whole result set through the catch.
					if (song != null && songPageUrl != null && !song.equals("") &&
							!songPageUrl.equals("")) {
						final URL pageUrl = new URL(songPageUrl);
						final String host = pageUrl.getHost();
						// The full page URL goes into the description and only its host into url.
						// The request URL is kept as the source URL.
						searchResults.add(
								new Song().setArtist(song).setDescription(songPageUrl).setUrl(host)
								.setSource(ExfmSearchEngine.getExfmEngine()).setSourceUrl(url));
					}
				}
			}
			return searchResults.toArray(new Song[searchResults.size()]);
		} catch (IOException e) {
		} catch (JSONException je) {
		} catch (Exception e) {}
		return null;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchExfmResults(params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		if (result == null) {
			listener.onSearchComplete(new Pair(ExfmSearchEngine.getExfmEngine(), null), null);
		} else {
			final Song[] resultSongs = (Song[])result;
			listener.onSearchComplete(new Pair(ExfmSearchEngine.getExfmEngine(), resultSongs), null);
		}
	}
}
