package com.ralvevo.eylca.search5.api;

/**
 * Finds suggestions for a search term and hands them to the listener.
 */
public interface SearchService {
	void search(String searchTerm, TitleListener listener);
}
