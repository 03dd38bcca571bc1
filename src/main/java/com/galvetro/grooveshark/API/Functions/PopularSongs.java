/*
 * Declares the popularGetSongs call, which sends no parameters. Its reply lists songs in the song
 * type shared with the search results.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Owner of the popularGetSongs params, request and response types.
public class PopularSongs {
    public class popularGetSongsResultsParams
    {
    }

    public class popularGetSongsResultsRequest extends GroovesharkRequestBuilder<popularGetSongsResultsParams, popularGetSongsResultsResponse>
    {
        public popularGetSongsResultsRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<popularGetSongsResultsResponse>()
            {
            }).getType());
        }

        public String GetMethodName()
        {
            return "popularGetSongs";
        }
    }

    public class popularGetSongsResultsResponse extends IJsonResponse
    {
        public MyResult result;
    }

    public class MyResult
    {
        /**
         * Filled from result.Songs; each entry is read as a SearchArtist.SearchArtistResult, so
         * only that type's fields are kept from each song.
         */
        public ArrayList<SearchArtist.SearchArtistResult> Songs;
    }
}
