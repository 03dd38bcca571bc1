/*
 * Runs one XMS song search in two GETs: the first returns a result id, the second fetches baseURL
 * plus that id, and a regex pulls an audio URL and two name parts from each match. Both requests
 * send the same header pair built from Settings.headerValue, and onPostExecute relies on the
 * listener fetchResults stored.
 */
package com.ralvevo.eylca.xms;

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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.http.client.ClientProtocolException;

class XmsFetchTask extends HttpRequestTask
{
	final XmsSearchProvider owner;

	private SearchCallback listener;
	
	XmsFetchTask(XmsSearchProvider owner)
	{
		super();
		this.owner = owner;
	}
	
	protected Song[] fetchResults(final Object... params) {
		List<Song> result = new ArrayList<Song>();
		this.listener = (SearchCallback) params[1];
		String query = (String) params[0];
		String url = StringCodec.decodeWithKey("",
				"")
				+ query
				+ StringCodec.decodeWithKey("",
						"");
		String baseURL = StringCodec.decodeWithKey("",
				"");
		Song[] output = null;
		try {
			
			Pair r=new Pair("",
					Settings.headerValue);

			String resultID = requestGet(Uri.encode(url, ""), new Pair[]{r});
			
			// With no id the search returns an empty array, not null, so the caller sees no songs
			// rather than a failure.
			if (resultID == null || resultID.equals(""))
				return new Song[0];
			String resultURL = baseURL + resultID;
			String jsonString = requestGet(Uri.encode(resultURL, ""), new Pair[]{r});
			jsonString = jsonString.replaceAll("", "");
			Pattern p = Pattern
					.compile("");
			
			Matcher matcher = p.matcher(jsonString);

			// Group 1 is the audio URL; groups 2 and 3 form the name, which is HTML-unescaped.
			while (matcher.find()) {
				String audioFile = matcher.group(1);
				String part1 = matcher.group(2);
				String part2 = matcher.group(3);
				String name = StringEscapeUtils.unescapeHtml4(part1 + ""
						+ part2 + StringCodec.decodeWithKey("",
						""));
				if (name == null || audioFile == null || name.equals("")
						|| audioFile.equals(""))
					continue;
				// The check is > 0, not >= 0, so a URL starting with the marker is dropped.
				if (audioFile.indexOf(StringCodec.decodeWithKey("",
						"")) > 0) {
					// A malformed URL throws here and aborts the whole search with null.
					String host = new URL(audioFile).getHost();
					// lets add it to the list
					result.add(new Song().setArtist(name).setDescription(audioFile).setUrl(host).setSource(XmsSearchProvider.getEngine())
							.setSourceUrl(resultURL));
				}
			}
			output = result.toArray(new Song[result.size()]);
		} catch (final ClientProtocolException e) {
		} catch (final IOException e) {
		} catch (Exception e) {
		}
		return output;
	}
	
	@Override
	protected Object doInBackground(Object... params)
	{
		return fetchResults(params);
	}
	
	@Override
	protected void onPostExecute(final Object output) {
		// A null output, from any caught exception, reaches the listener as a null array.
		if (output == null) {
			listener.onSearchComplete(new Pair(XmsSearchProvider.getEngine(), null), null);
		} else {
			Song[] result = (Song[]) output;
			listener.onSearchComplete(new Pair(XmsSearchProvider.getEngine(), result), null);
		}
	}
}
