/*
 * Receives the suggestion strings that a SearchService finds for a term.
 */
package com.ralvevo.eylca.search5.api;

public interface TitleListener {
	void onSongsFound(String[] songs);
}
