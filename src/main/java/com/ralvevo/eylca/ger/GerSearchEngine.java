/*
 * SearchSource that launches a GerSearchTask only for a non-null query and callback while
 * GER_SEARCH_ENGINE is enabled. Otherwise it immediately hands the callback an empty Song array,
 * or does nothing when the callback is null.
 */
package com.ralvevo.eylca.ger;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;

public class GerSearchEngine implements SearchSource {

	public static SearchEngine getGerEngine() {
		 return SearchEngine.GER_SEARCH_ENGINE;
	}

	@Override
	public void search(final String query, final SearchCallback callback) {
		if (query != null && callback != null && getGerEngine().isEnabled()) {
			new GerSearchTask(this).execute(query, callback);
		} else if (callback != null) {
			callback.onSearchComplete(new Pair(getGerEngine(), new Song[0]), null);
		}
	}
}
