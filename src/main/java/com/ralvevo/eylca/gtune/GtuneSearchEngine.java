/*
 * Adapts one search engine to the SearchSource interface by starting a background GtuneSearchTask
 * for each query. A null query or a disabled engine gets an immediate empty song array, and a null
 * listener returns with no callback.
 */
package com.ralvevo.eylca.gtune;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;

public class GtuneSearchEngine implements SearchSource
	{
		public static SearchEngine getEngine() {
			return SearchEngine.GTUNE_SEARCH_ENGINE;
		}

		@Override
		public void search(String query, SearchCallback listener) {
			if (query == null || listener == null || !getEngine().isEnabled()) {
				if (listener != null)
					listener.onSearchComplete(new Pair(getEngine(), new Song[]{}), null);
				return;
			}

			new GtuneSearchTask(this).execute(query, listener);
		}
	}
