package com.ralvevo.eylca.kwo;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngineType;
import com.ralvevo.eylca.search5.engine.SearchCallback;
import com.ralvevo.eylca.search5.engine.SearchEngine;
import com.ralvevo.eylca.util.SearchResponse;

public class KwoSearchEngine implements SearchEngine {

	public static SearchEngineType getEngineType() {
		return SearchEngineType.KWO_SEARCH_ENGINE;
	}

	@Override
	public void search(String arg, SearchCallback searchResultCallback) {
		if (arg != null && searchResultCallback != null && getEngineType().isEnabled()) {
			KwoSearchTask searchTask = new KwoSearchTask(this);
			searchTask.execute(arg, searchResultCallback);
		} else {
			searchResultCallback.onSearchResult(new SearchResponse(getEngineType(), new Song[0]),
					null);
		}
	}
}
