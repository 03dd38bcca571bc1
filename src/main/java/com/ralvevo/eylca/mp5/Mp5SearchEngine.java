/*
 * Starts an MP5 background search when the query and callback are non-null and the engine type is
 * enabled; otherwise it reports an empty song array to the callback at once.
 */
package com.ralvevo.eylca.mp5;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;

public class Mp5SearchEngine implements SearchSource {

	public static SearchEngine getEngineType() {
		return SearchEngine.MP5_SEARCH_ENGINE;
	}

	@Override
	public void search(String arg, SearchCallback searchResultCallback) {
		if (arg != null && searchResultCallback != null && getEngineType().isEnabled()) {
			Mp5SearchTask searchTask = new Mp5SearchTask(this);
			// The task receives query then callback, the order Mp5SearchTask reads them in.
			searchTask.execute(arg, searchResultCallback);
		} else {
			searchResultCallback.onSearchComplete(new Pair(getEngineType(), new Song[0]),
					null);
		}
	}
}
