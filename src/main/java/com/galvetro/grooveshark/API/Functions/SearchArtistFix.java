/*
 * Here the request sends type as an array, and the reply nests one more level: result.result.Songs
 * holds the songs as SearchArtist.SearchArtistResult entries.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// The same search as SearchArtist in the reply's other shape, where result.result holds one list
// per type asked for.
public class SearchArtistFix {
    public class getSearchArtistResultsParams
    {
        public String query;
        public String type[];

        public getSearchArtistResultsParams()
        {
            // Asks for songs only; each other type added here would need its own field in
            // SearchResults for Gson to read its list.
            type = new String[] { "Songs" };
        }
    }

    public class getSearchArtistResultsRequest extends GroovesharkRequestBuilder<getSearchArtistResultsParams, getSearchArtistResultsResponse>
    {
        public getSearchArtistResultsRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<getSearchArtistResultsResponse>()
            {
            }).getType());
        }

        public String GetMethodName()
        {
            return "getResultsFromSearch";
        }
    }

    public class getSearchArtistResultsResponse extends IJsonResponse
    {
        public MyResult result;
    }

    public class MyResult
    {
        /**
         * Null when the reply has no result.result; Songs in turn is null when that object has no
         * Songs key.
         */
        public SearchResults result;
    }

    public class SearchResults
    {
        public SearchArtist.SearchArtistResult Songs[];
    }
}
