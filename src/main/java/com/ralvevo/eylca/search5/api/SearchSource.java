package com.ralvevo.eylca.search5.api;

import com.ralvevo.eylca.error.FetchException;

/**
 * One music source. It answers every search through the callback, with null songs when its request
 * failed.
 */
public interface SearchSource {
	void search(String query, SearchCallback callback) throws FetchException;
}
