/*
 * Runs one search for this engine. If the term or the callback is null, or the engine is disabled,
 * an empty result goes straight to the callback. Otherwise the term and callback are handed to a
 * background SearchTask.
 */
package com.ralvevo.eylca.mpsk;

import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;

public class SearchProvider implements SearchSource {
    public static com.ralvevo.eylca.search5.SearchEngine getSearchEngine() {
        return com.ralvevo.eylca.search5.SearchEngine.MPSK_SEARCH_ENGINE;
    }

    @Override
    public void search(String term, SearchCallback callback) {
        if (term == null || callback == null || !getSearchEngine().isEnabled()) {
            if (callback != null) {
                callback.onSearchComplete(new Pair(getSearchEngine(), new Song[0]), null);
            }
        } else {
            new SearchTask(this).execute(term, callback);
        }
    }
}
