/*
 * Runs an MP5 web search in the background: the raw query is appended to a base address, the
 * combined URL goes through Uri.encode and is fetched with an MP5 header, and regex matches become
 * songs that onPostExecute caps at 60 before handing them to the stored callback.
 */
package com.ralvevo.eylca.mp5;

import android.net.Uri;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;

class Mp5SearchTask extends HttpRequestTask {
	final Mp5SearchEngine outer;
	private SearchCallback callback;

	Mp5SearchTask(Mp5SearchEngine engine) {
		this.outer = engine;
	}

	protected Song[] parseResults(Object... params) {
		// Params must be query then callback; the callback stays in a field for onPostExecute.
		callback = (SearchCallback) params[1];
		String query = (String) params[0];
		String url = StringCodec.decode("", "") + query;
		Song[] result = null;
		try {
			Pair header = new Pair("", Settings.mp5HeaderValue);
			String page = requestGet(Uri.encode(url, ""), new Pair[]{header});
			page = page.replaceAll("", "");
			Pattern pattern = Pattern.compile("");
			Matcher matcher = pattern.matcher(page);
			Song song = null;
			ArrayList<Song> songs = new ArrayList<>();
			while (matcher.find()) {
				String name = matcher.group(1) + StringCodec.decode("", "");
				String link = matcher.group(2);
				if (name != null && link != null && !name.equals("") && !link.equals("")) {
					// A link is kept only when the decoded substring appears after its first
					// character (indexOf greater than 0); other links give an empty fileLink and
					// are dropped.
					String fileLink = link.indexOf(StringCodec.decode("", "")) > 0 ? link : "";
					if (!fileLink.equals("")) {
						URL linkUrl = new URL(link);
						// The song's url holds only the link's host, while the full link goes into
						// description.
						song = new Song().setArtist(name).setDescription(link).setUrl(linkUrl.getHost())
								.setSource(Mp5SearchEngine.getEngineType()).setSourceUrl(url);
						songs.add(song);
					}
				}

			}
			result = songs.toArray(new Song[songs.size()]);
			return result;
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		}
		// Any exception, including a malformed link in new URL, discards all matches found so far
		// and returns null.
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.parseResults(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		Song[] songs = null;
		if (result != null) {
			songs = (Song[]) result;
			// Pass on at most 60 results
			int count = songs.length < 60 ? songs.length : 60;
			Song[] shown = new Song[count];
			for (int i = 0; i < count; i++) {
				shown[i] = songs[i];
			}
			callback.onSearchComplete(new Pair(Mp5SearchEngine.getEngineType(), shown), null);
		} else {
			callback.onSearchComplete(new Pair(Mp5SearchEngine.getEngineType(), songs),
					null);
		}
	}
}
