/*
 * Implements SearchSource by handing each query and callback to a new SearchTask. A null query or
 * a disabled engine gets an immediate answer with an empty Song array, unlike the null array a
 * failed request yields.
 */
package com.ralvevo.eylca.search4;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.search5.api.SearchSource;
import com.ralvevo.eylca.util.Pair;

public class SearchEngine implements SearchSource {

    public static com.ralvevo.eylca.search5.SearchEngine source() {
        return com.ralvevo.eylca.search5.SearchEngine.PLR_SEARCH_ENGINE;
    }

    @Override
    public void search(String query, SearchCallback callback) {
        if (query == null || callback == null || !source().isEnabled() ) {
            if (callback != null) {
                // A null callback gets no answer at all.
                callback.onSearchComplete(new Pair(source(), new Song[0]), null);
            }
            return;
        }
        SearchTask search = new SearchTask(this);
        search.execute(query, callback);
    }

}
