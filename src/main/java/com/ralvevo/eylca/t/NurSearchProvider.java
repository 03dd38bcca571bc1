/*
 * Search source that answers at once with an empty Song array when the query is null or the engine
 * is disabled. Otherwise it starts an asynchronous NurSearchTask, which calls back when done.
 */
package com.ralvevo.eylca.t;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;

public class NurSearchProvider implements SearchSource {

    public static SearchEngine getEngine() {
        return SearchEngine.NUR_SEARCH_ENGINE;
    }

    @Override
    public void search(String query, SearchCallback callback) {
        if (query == null || callback == null || !getEngine().isEnabled()) {
            // A null callback gets no reply, because there is nowhere to send one.
            if (callback != null)
                callback.onSearchComplete(new Pair(getEngine(), new Song[0]), null);
            return;
        }
        // Otherwise, send a new asynchronous AsyncTask request
        new NurSearchTask(this).execute(query, callback);
    }
}
