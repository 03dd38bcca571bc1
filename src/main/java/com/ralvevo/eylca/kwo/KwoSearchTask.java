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
		callback = (SearchCallback) params[1];
		String description = (String) params[0];
		ArrayList<Song> songs = new ArrayList<>();
		Song[] result = null;
		try {
			String url = StringCodec.decode("", "") + Uri.encode(description);
			Pair s = new Pair("", Settings.kwoHeaderValue);
			String input = requestGet(url, new Pair[]{s});
			input = input.replaceAll("", "");
			Pattern proPattern = Pattern.compile("");
			Matcher proMatcher = proPattern.matcher(input);
			while (proMatcher.find()) {
				Song song = null;
				String r = proMatcher.group(1);
				String title = (proMatcher.group(2) + StringCodec.decode("", "")).replace("", " ");
				if (title != null && r != null && !title.equals("") && !r.equals("")) {
					song = new Song().setArtist(title).setDescription(r)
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
