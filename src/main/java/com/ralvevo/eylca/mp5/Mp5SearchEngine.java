package com.ralvevo.eylca.mp5;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngineType;
import com.ralvevo.eylca.search5.engine.SearchCallback;
import com.ralvevo.eylca.search5.engine.SearchEngine;
import com.ralvevo.eylca.util.SearchResponse;

public class Mp5SearchEngine implements SearchEngine {

	public static SearchEngineType getEngineType() {
		return SearchEngineType.MP5_SEARCH_ENGINE;
	}

	@Override
	public void search(String arg, SearchCallback searchResultCallback) {
		if (arg != null && searchResultCallback != null && getEngineType().isEnabled()) {
			Mp5SearchTask searchTask = new Mp5SearchTask(this);
			searchTask.execute(arg, searchResultCallback);
		} else {
			searchResultCallback.onSearchResult(new SearchResponse(getEngineType(), new Song[0]),
					null);
		}
	}
}
