/*
 * Runs one XMI song search: doInBackground pages through a JSON endpoint building Song objects,
 * and onPostExecute passes them with the engine to the listener that fetchResults stored, so
 * fetchResults must run first.
 */
package com.ralvevo.eylca.xmi;

import android.net.Uri;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class XmiFetchTask extends HttpRequestTask
{
	private final int maxPages;
	final XmiSearchProvider owner;

	private SearchCallback listener;
	
	XmiFetchTask(XmiSearchProvider owner)
	{
		super();
		this.owner = owner;
		this.maxPages = 4;
	}
	
	/**
	 * params must be {query String, SearchCallback}; bad types or too few elements throw before
	 * the try instead of yielding null.
	 */
	protected Song[] fetchResults(final Object... params) {
		this.listener = (SearchCallback) params[1];
		String query = (String) params[0];
		List<Song> result = new ArrayList<Song>();
		Song[] output = null;
		boolean more = true;
		try {
			// Requests pages 1 to maxPages (4), stopping once a page reports more=false.
			for (int i = 1; i <= maxPages && more; i++) {
				
				String url = StringCodec.decodeWithKey("",
						"")
						+ i + "&key=" + Uri.encode(query);
				String jsonString = requestGet(url, new Pair[0]);
				JSONObject jObj = new JSONObject(jsonString);
				String status = jObj.getString("status");
				// An unexpected status adds nothing yet leaves more unchanged, so paging
				// continues.
				if (status.equals("")) {
					more = jObj.getBoolean("more");
					// org.json's NULL equals null, so songs set to JSON null are skipped.
					if (!jObj.get("songs").equals(null)) {
						JSONArray jArray = jObj.getJSONArray("songs");
						for (int i1 = 0; i1 < jArray.length(); i1++) {
							JSONObject oneObject = (JSONObject) jArray.get(i1);
							
							String name = oneObject.getString("name")
									+ StringCodec.decodeWithKey("",
											"");
							String audioFile = oneObject.getString("location");
							if (name == null || audioFile == null
									|| name.equals("") || audioFile.equals(""))
								continue;
							// A malformed location throws here and aborts the whole search, not
							// just this entry.
							String host = new URL(audioFile).getHost();
							// lets add it to the list
							result.add(new Song().setArtist(name).setDescription(audioFile).setUrl(host).setSource(XmiSearchProvider.getEngine())
									.setSourceUrl(url));
						}
					}
				}
			}
			
			output = result.toArray(new Song[result.size()]);
		} catch (Exception e) {
		}
		// Any exception leaves output null, discarding songs already gathered from earlier pages.
		return output;
	}
	
	@Override
	protected Object doInBackground(Object... params)
	{
		return fetchResults(params);
	}
	
	@Override
	protected void onPostExecute(final Object output) {
		if (output == null) {
			listener.onSearchComplete(new Pair(XmiSearchProvider.getEngine(), null), null);
		} else {
			Song[] result = (Song[]) output;
			listener.onSearchComplete(new Pair(XmiSearchProvider.getEngine(), result), null);
		}
	}
}
