/*
 * Posted by performSearch onto the list view, so the search manager's searchSongs call runs later
 * on the UI thread with the query captured when it was posted.
 */
package com.ralvevo.eylca.search5;

import com.ralvevo.eylca.main.BaseApp;

class SearchQueryRunnable implements Runnable
{

    SearchQueryRunnable(SearchFragment fragment, String query)
    {
        this.fragment = fragment;
        this.query = query;
    }

    final SearchFragment fragment;
    private final String query;

    public void run()
    {
        BaseApp.getSearchManager().searchSongs(query);
    }
}
