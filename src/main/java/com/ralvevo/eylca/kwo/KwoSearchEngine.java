/*
 * Starts a KWO background search when the query and callback are both given and the engine type is
 * enabled; otherwise, if a callback exists, it gets an empty song array at once.
 */
package com.ralvevo.eylca.kwo;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;

public class KwoSearchEngine implements SearchSource {

	public static SearchEngine getEngineType() {
		return SearchEngine.KWO_SEARCH_ENGINE;
	}

	@Override
	public void search(String arg, SearchCallback searchResultCallback) {
		if (arg != null && searchResultCallback != null && getEngineType().isEnabled()) {
			KwoSearchTask searchTask = new KwoSearchTask(this);
			searchTask.execute(arg, searchResultCallback);
		} else if (searchResultCallback != null) {
			searchResultCallback.onSearchComplete(new Pair(getEngineType(), new Song[0]),
					null);
		}
	}
}
