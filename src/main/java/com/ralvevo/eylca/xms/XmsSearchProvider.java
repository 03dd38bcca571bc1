/*
 * Starts an XMS search: each search call with a query, a listener and an enabled engine launches a
 * new XmsFetchTask, and otherwise reports an empty array at once.
 */
package com.ralvevo.eylca.xms;

import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.util.Pair;

public class XmsSearchProvider implements SearchSource {
	

	public static com.ralvevo.eylca.search5.SearchEngine getEngine() {
		return com.ralvevo.eylca.search5.SearchEngine.XMS_SEARCH_ENGINE;
	}

	// --------------------------- CONSTRUCTORS ---------------------------

	public XmsSearchProvider() {
	}

	// ------------------------ INTERFACE METHODS ------------------------

	// --------------------- Interface SearchSource ---------------------

	@Override
	public void search(final String query, final SearchCallback listener) {
		// A null listener gets no callback at all.
		if (query != null && listener != null && getEngine().isEnabled()) {
			XmsFetchTask asyncFetch=new XmsFetchTask(this);
			// Order matters: the task reads params[0] as the query and params[1] as the listener.
			asyncFetch.execute(query, listener);
		} else if (listener != null) {
			// Report an empty result.
			listener.onSearchComplete(new Pair(getEngine(), new Song[0]), null);
		}
	}
}
