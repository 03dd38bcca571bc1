/*
 * Runs searches for the AB engine. If the query or handler is missing, or the engine is disabled,
 * it reports an empty song array at once. Otherwise it hands the query and handler to a background
 * AbSearchTask.
 */
package com.ralvevo.eylca.abengine;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;

public class AbSearchEngine implements SearchSource {

    @Override
    public void search(String query, SearchCallback responseHandler) {
        if (query == null || responseHandler == null || !getEngineType().isEnabled()) {
            if (responseHandler != null)
                responseHandler.onSearchComplete(new Pair(getEngineType(), new Song[0]), null);
            return;
        }
        // The task reads the query from slot 0 and the callback from slot 1, so the argument order
        // matters.
        new AbSearchTask(this).execute(query, responseHandler);
    }

    public static SearchEngine getEngineType() {
        return SearchEngine.AB_SEARCH_ENGINE;
    }
}
