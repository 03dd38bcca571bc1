package com.ralvevo.eylca.xmi;

import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.util.Pair;

/**
 * Searches songs with the XMI search engine.
 */
public class XmiSearchProvider implements SearchSource {
	
	public static com.ralvevo.eylca.search5.SearchEngine getEngine() {
		return com.ralvevo.eylca.search5.SearchEngine.XMI_SEARCH_ENGINE;
	}
	
// --------------------------- CONSTRUCTORS ---------------------------
	
	/**
	 * Creates a new search provider capable of looking for music.
	 *
	 */
	public XmiSearchProvider() {
	}
	
// ------------------------ INTERFACE METHODS ------------------------
	
// --------------------- Interface SearchSource ---------------------
	
	@Override
	public void search(final String query, final SearchCallback listener) {
		if (query != null && listener != null && getEngine().isEnabled()) {
			XmiFetchTask asyncFetch=new XmiFetchTask(this);
			asyncFetch.execute(query, listener);
		} else if (listener != null) {
			// Report an empty result.
			listener.onSearchComplete(new Pair(getEngine(), new Song[0]), null);
		}
	}
}
