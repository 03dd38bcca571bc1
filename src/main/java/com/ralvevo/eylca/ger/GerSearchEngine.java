package com.ralvevo.eylca.ger;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search.SearchEngineType;
import com.ralvevo.eylca.search.engine.SearchCallback;
import com.ralvevo.eylca.search.engine.SearchEngine;
import com.ralvevo.eylca.util.Pair;

public class GerSearchEngine implements SearchEngine {

	public static SearchEngineType getGerEngine() {
		 return SearchEngineType.GER_SEARCH_ENGINE;
	}

	@Override
	public void search(final String query, final SearchCallback callback) {
		if (query != null && callback != null && getGerEngine().isEnabled()) {
			new GerSearchTask(this).execute(query, callback);
		} else {
			callback.onResult(new Pair(getGerEngine(), new Song[0]), null);
		}
	}
}
