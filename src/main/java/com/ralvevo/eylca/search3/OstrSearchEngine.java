/*
 * A search source that, when the query or callback is null or the engine is disabled, answers any
 * callback at once with an empty song array. Otherwise it hands the query and then the callback to
 * a SearchTask, the order in which that task reads them.
 */
package com.ralvevo.eylca.search3;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.Pair;

public class OstrSearchEngine implements SearchSource{
    public static SearchEngine getSearchEngine() {
        return SearchEngine.OSTR_SEARCH_ENGINE;
    }

    @Override
    public void search(String query, SearchCallback listener) {
        if (query == null || listener == null || !getSearchEngine().isEnabled()) {
            if (listener != null)
                listener.onSearchComplete(new Pair(getSearchEngine(), new Song[0]), null);
            return;
        }
        new SearchTask(this).execute(query, listener);
    }
}
