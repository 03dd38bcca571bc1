package com.ralvevo.eylca.gtune;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search.SearchEngine;
import com.ralvevo.eylca.search.api.SearchCallback;
import com.ralvevo.eylca.util.SearchResponse;

public class GtuneSearchEngine implements com.ralvevo.eylca.search.api.SearchEngine
	{
		public static SearchEngine getEngine() {
			return SearchEngine.GTUNE_SEARCH_ENGINE;
		}

		@Override
		public void search(String query, SearchCallback listener) {
			// A null query or a disabled engine is answered at once with an empty song array, and
			// no request is started.
			if (query == null || listener == null || !getEngine().isEnabled()) {
				listener.handleResults(new SearchResponse(getEngine(), new Song[]{}), null);
				return;
			}

			new GtuneSearchTask(this).execute(query, listener);
		}
	}
