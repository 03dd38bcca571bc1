package com.ralvevo.eylca.psk;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;

/**
 * The PSK source. It answers every search with no songs, as its siblings do when their source
 * finds nothing.
 */
public class PskSearchEngine implements SearchSource {

	public static SearchEngine getEngine() {
		return SearchEngine.PSK_SEARCH_ENGINE;
	}

	@Override
	public void search(String query, SearchCallback callback) {
		if (callback != null) {
			callback.onSearchComplete(new Pair(getEngine(), new Song[0]), null);
		}
	}
}
