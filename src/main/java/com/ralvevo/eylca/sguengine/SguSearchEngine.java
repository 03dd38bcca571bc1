/*
 * Runs searches for the SGU engine. A missing query or a disabled engine produces an empty song
 * array at once; otherwise the query and handler go to a background SguSearchTask, in that order.
 */
package com.ralvevo.eylca.sguengine;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;

public class SguSearchEngine implements SearchSource {

    @Override
    public void search(String query, SearchCallback responseHandler) {
        if (query == null || responseHandler == null || !getEngineType().isEnabled()) {
            responseHandler.onSearchComplete(new Pair(getEngineType(), new Song[0]), null);
            return;
        }

        // The task treats a null result as failure and reports it apart from the empty array sent
        // above.
        new SguSearchTask(this).execute(query, responseHandler);
    }

    public static SearchEngine getEngineType() {
        return SearchEngine.SGU_SEARCH_ENGINE;
    }
}
