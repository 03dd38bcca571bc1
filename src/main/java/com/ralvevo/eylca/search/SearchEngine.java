/*
 * Starts a search for this source: a null query or a disabled source answers the callback at once
 * with an empty song array, and a null callback makes the call do nothing. Otherwise a SearchTask
 * runs the query in the background and reports back.
 */
package com.ralvevo.eylca.search;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;

public class SearchEngine implements SearchSource {
    @Override
    public void search(String query, SearchCallback callback) {
        if (query == null || callback == null || !getSourceType().isEnabled()) {
            if (callback != null)
                callback.onSearchComplete(new Pair(getSourceType(), new Song[0]), null);
        } else {
            new SearchTask(this).execute(query, callback);
        }
    }

    public static com.ralvevo.eylca.search5.SearchEngine getSourceType() {
        return com.ralvevo.eylca.search5.SearchEngine.SS_SEARCH_ENGINE;
    }
}
