package com.ralvevo.eylca.abengine;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search.SearchEngineType;
import com.ralvevo.eylca.search.api.SearchCallback;
import com.ralvevo.eylca.search.api.SearchEngine;
import com.ralvevo.eylca.util.SearchResponse;

public class AbSearchEngine implements SearchEngine {

    @Override
    public void search(String query, SearchCallback responseHandler) {
        if (query == null || responseHandler == null || !getEngineType().isEnabled()) {
            responseHandler.onSearchResult(new SearchResponse(getEngineType(), new Song[0]), null);
            return;
        }
        new AbSearchTask(this).execute(query, responseHandler);
    }

    public static SearchEngineType getEngineType() {
        return SearchEngineType.AB_SEARCH_ENGINE;
    }
}
