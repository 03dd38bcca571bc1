package com.ralvevo.eylca.search5.api;

import com.ralvevo.eylca.util.Pair;

public interface SearchCallback {
	/**
	 * @param response the engine and its songs (null when the request failed)
	 * @param hasMore  whether the engine has more pages, or null when it does not say
	 */
	void onSearchComplete(Pair response, Boolean hasMore);
}
