package com.ralvevo.eylca.t;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search.SearchEngine;
import com.ralvevo.eylca.search.provider.SearchCallback;
import com.ralvevo.eylca.search.provider.SearchProvider;
import com.ralvevo.eylca.util.SearchResponse;

public class NurSearchProvider implements SearchProvider {

    public static SearchEngine getEngine() {
        return SearchEngine.NUR_SEARCH_ENGINE;
    }

    @Override
    public void search(String query, SearchCallback callback) {
        // A null query or a disabled engine is answered right away with an empty song array, with
        // no request sent.
        if (query == null || callback == null || !getEngine().isEnabled()) {
            callback.onResult(new SearchResponse(getEngine(), new Song[0]), null);
            return;
        }
        // Otherwise, send a new asynchronous AsyncTask request
        new NurSearchTask(this).execute(query, callback);
    }
}
