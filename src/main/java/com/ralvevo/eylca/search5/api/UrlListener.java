/*
 * Receives a page that was found, given by its title and its address.
 */
package com.ralvevo.eylca.search5.api;

public interface UrlListener {
	void onPageFound(String title, String url);
}
