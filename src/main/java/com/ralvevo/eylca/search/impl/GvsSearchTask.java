/*
 * Searches through the cached GroovesharkClient on a worker thread and turns up to 60 results into
 * Song entries on the main thread. The client is loaded from the store, used, and saved back so
 * its state carries over to the next search or download. Any failure yields null, which is
 * reported as a null song array.
 */
package com.ralvevo.eylca.search.impl;

import android.os.AsyncTask;
import android.util.Log;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;
import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Functions.SearchArtist.SearchArtistResult;

class GvsSearchTask extends AsyncTask<Object, Void, SearchArtistResult[]>
{
	@Override
    public SearchArtistResult[] doInBackground(Object... params)
    {
		return searchArtists(params);
    }
	
	@Override
    public void onPostExecute(SearchArtistResult[] result)
    {
		
		deliverResults(result);
    }
	
	private SearchCallback listener;
	final GvsSearchEngine engine;

	GvsSearchTask(GvsSearchEngine engine)
	{
		this.engine = engine;
	}

	protected void deliverResults(SearchArtistResult[] result)
	{
		if (result != null)
		{
			// Caps the list at 60: 75 results give 60 songs, and 12 results give 12.
			int count = (result.length < 60) ? result.length : 60;
			Song[] response = new Song[count];
			for (int i = 0;i < count;i++)
			{
				// The numeric song ID is stored as the title. SongDownloadTask parses that title
				// back with Integer.parseInt, so the two must stay in step.
				response[i] = new Song().setTitle(String.valueOf(result[i].SongID))
					.setArtist(result[i].SongName + StringCodec.decodeWithKey(
						"ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm",
						"\u009d\u00e0\u00e4\u00a4"))
					.setHost(result[i].ArtistName)
					.setUrl(BaseApp.getAppContext().getResources().getString(R.string.base_grooveshark_track_link))
					.setSource(GvsSearchEngine.getEngine());
			}
			listener.onSearchComplete(new Pair(GvsSearchEngine.getEngine(), response), null);
		}
		else
		{
			listener.onSearchComplete(new Pair(GvsSearchEngine.getEngine(), null), null);
		}
	}

	protected SearchArtistResult[] searchArtists(Object... params)
	{
		// Read later by deliverResults on the main thread, after this background step has stored
		// it.
		listener = (SearchCallback) params[1];
		SearchArtistResult[] result = null;

		try
		{
			Log.d("GvsAsyncTask-doInBackground", "starting");
			GroovesharkClientStore.setContext(BaseApp.getAppContext());
			Log.d("GvsAsyncTask-doInBackground", "point 1");
			GroovesharkClient client = GroovesharkClientStore.getClient();
			Log.d("GvsAsyncTask-doInBackground", "point 2");
			result = client.SearchArtist((String) params[0]).result.result;
			Log.d("GvsAsyncTask-doInBackground", "point 3");
			// Saving after the search keeps the client's updated state for later tasks.
			GroovesharkClientStore.saveClient(client);
			Log.d("GvsAsyncTask-doInBackground", "finish");
		}
		catch (Exception e)
		{
			Log.d("GvsAsyncTask-doInBackground", "GVS Error");
			result = null;
		}
		
		return result;
	}
}
