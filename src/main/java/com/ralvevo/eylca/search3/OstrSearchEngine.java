package com.ralvevo.eylca.search3;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.api.ISearchEngine;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.SearchResponse;

public class OstrSearchEngine implements ISearchEngine{
    public static SearchEngine getSearchEngine() {
        return SearchEngine.OSTR_SEARCH_ENGINE;
    }

    @Override
    public void search(String query, SearchCallback listener) {
        if (query == null || listener == null || !getSearchEngine().isEnabled()) {
            listener.onSearchResult(new SearchResponse(getSearchEngine(), new Song[0]), null);
            return;
        }
        new SearchTask(this).execute(query, listener);
    }
}
