package com.ralvevo.eylca.exfm;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search.SearchEngineType;
import com.ralvevo.eylca.search.engine.SearchCallback;
import com.ralvevo.eylca.search.engine.SearchEngine;
import com.ralvevo.eylca.util.Pair;

public class ExfmSearchEngine implements SearchEngine {

	public static SearchEngineType getExfmEngine() {
		 return SearchEngineType.EXFM_SEARCH_ENGINE;
	}

	@Override
	public void search(final String query, final SearchCallback callback) {
		if (query != null && callback != null && getExfmEngine().isEnabled()) {
			new ExfmSearchTask(this).execute(query, callback);
		} else {
			callback.onResult(new Pair(getExfmEngine(), new Song[0]), null);
		}
	}
}
