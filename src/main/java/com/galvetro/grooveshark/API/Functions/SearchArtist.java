/*
 * Declares the getResultsFromSearch call in its flat shape: the request sends a query and one
 * type, and the reply's result.result is a single array of songs. Its SearchArtistResult is also
 * the song entry that the playlist, popular and SearchArtistFix replies read.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the getResultsFromSearch params, request and response types, and of the song type that
// the other song lists share.
public class SearchArtist {
    public class getSearchArtistResultsParams
    {
        public String query;
        /**
         * A single string here, while SearchArtistFix sends the same key as an array.
         */
        public String type;

        public getSearchArtistResultsParams()
        {
            // Asks for songs only, so result.result is one list.
            type = "Songs";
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

    /**
     * Static, unlike the params and request types, so it and MyResult can be made without an
     * enclosing SearchArtist instance.
     */
    public static class getSearchArtistResultsResponse extends IJsonResponse
    {
        public MyResult result;
    }

    public static class MyResult
    {
        public SearchArtistResult result[];
    }

    /**
     * The fields are the song keys of the reply; any key the reply lacks keeps Java's default, 0
     * or null.
     */
    public static class SearchArtistResult
    {
        public int SongID;
        public String SongName;
        public String Name;
        public int ArtistID;
        public String ArtistName;
        public int AlbumID;
        public byte IsVerified;
    }
}
