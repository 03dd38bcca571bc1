/*
 * SearchSource that starts an ExfmSearchTask only when the query and callback are non-null and
 * EXFM_SEARCH_ENGINE is enabled. Otherwise it reports an empty Song array to the callback straight
 * away, or does nothing if the callback is null.
 */
package com.ralvevo.eylca.exfm;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;

public class ExfmSearchEngine implements SearchSource {

	public static SearchEngine getExfmEngine() {
		 return SearchEngine.EXFM_SEARCH_ENGINE;
	}

	@Override
	public void search(final String query, final SearchCallback callback) {
		if (query != null && callback != null && getExfmEngine().isEnabled()) {
			new ExfmSearchTask(this).execute(query, callback);
		} else if (callback != null) {
			callback.onSearchComplete(new Pair(getExfmEngine(), new Song[0]), null);
		}
	}
}
