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
		callback = (SearchCallback) params[1];
		String description = (String) params[0];
		String url = StringCodec.decode("", "") + description;
		Song[] result = null;
		try {
			Pair w = new Pair("", Settings.mp5HeaderValue);
			String input = requestGet(Uri.encode(url, ""), new Pair[]{w});
			input = input.replaceAll("", "");
			Pattern proPattern = Pattern.compile("");
			Matcher proMatcher = proPattern.matcher(input);
			Song song = null;
			ArrayList<Song> songs = new ArrayList<>();
			while (proMatcher.find()) {
				String r = proMatcher.group(1) + StringCodec.decode("", "");
				String d = proMatcher.group(2);
				if (r != null && d != null && !r.equals("") && !d.equals("")) {
					String dd = d.indexOf(StringCodec.decode("", "")) > 0 ? d : "";
					if (!dd.equals("")) {
						URL curl = new URL(d);
						song = new Song().setArtist(r).setDescription(d).setUrl(curl.getHost())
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
			Integer l = songs.length < 60 ? songs.length : 60;
			Song[] sl = new Song[l];
			for (int m = 0; m < l; m++) {
				sl[m] = songs[m];
			}
			callback.onSearchComplete(new Pair(Mp5SearchEngine.getEngineType(), sl), null);
		} else {
			callback.onSearchComplete(new Pair(Mp5SearchEngine.getEngineType(), songs),
					null);
		}
	}
}
