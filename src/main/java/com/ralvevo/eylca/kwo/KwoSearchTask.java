/*
 * Runs a KWO web search off the main thread: the URL-encoded query is appended to a base address,
 * fetched with a KWO header, and scanned by a regex whose matches become songs, which
 * onPostExecute hands to the stored callback paired with the engine type.
 */
package com.ralvevo.eylca.kwo;

import android.net.Uri;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class KwoSearchTask extends HttpRequestTask {
	final KwoSearchEngine outer;
	private SearchCallback callback;

	KwoSearchTask(KwoSearchEngine engine) {
		this.outer = engine;
	}

	protected Song[] parseResults(Object... params) {
		// The callback is kept in a field because onPostExecute needs it after the background
		// step; params must be query then callback, as KwoSearchEngine passes them.
		callback = (SearchCallback) params[1];
		String query = (String) params[0];
		ArrayList<Song> songs = new ArrayList<>();
		Song[] result = null;
		try {
			String url = StringCodec.decode("", "") + Uri.encode(query);
			Pair header = new Pair("", Settings.kwoHeaderValue);
			String page = requestGet(url, new Pair[]{header});
			page = page.replaceAll("", "");
			Pattern pattern = Pattern.compile("");
			Matcher matcher = pattern.matcher(page);
			while (matcher.find()) {
				Song song = null;
				String link = matcher.group(1);
				String title = (matcher.group(2) + StringCodec.decode("", "")).replace("", " ");
				// Matches with an empty title or link are skipped; each kept song takes the title
				// as artist, the link as description and a default music URL from resources.
				if (title != null && link != null && !title.equals("") && !link.equals("")) {
					song = new Song().setArtist(title).setDescription(link)
							.setSource(KwoSearchEngine.getEngineType()).setUrl(
									BaseApp.getAppContext().getResources()
											.getString(game.app.R.string.default_music_url))
							.setSourceUrl(url);
					songs.add(song);
				}
			}
			result = songs.toArray(new Song[songs.size()]);
			return result;
		} catch (Exception e) {
		}
		// Any failure while fetching or parsing ends here with null, so the callback gets a null
		// array rather than an empty one.
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.parseResults(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		Song[] songs = null;
		if (result == null) {
			callback.onSearchComplete(new Pair(KwoSearchEngine.getEngineType(), songs),
					null);
		} else {
			songs = (Song[]) result;
			callback.onSearchComplete(new Pair(KwoSearchEngine.getEngineType(), songs),
					null);
		}
	}
}
