/*
 * Declares the playlistGetSongs call: the request sends one playlist id, and the reply lists that
 * playlist's songs in the same song type that searches use.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Owner of the playlistGetSongs params, request and response types.
public class PlaylistGetSongs {
    public class PlaylistGetSongsParams
    {
        /**
         * Sent as the JSON key playlistID; Java's default of 0 goes out if it is never set.
         */
        public int playlistID;
    }

    public class PlaylistGetSongsRequest extends GroovesharkRequestBuilder<PlaylistGetSongsParams, PlaylistGetSongsResponse>
    {
        public PlaylistGetSongsRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<PlaylistGetSongsResponse>()
            {
            }).getType());
        }

        public String GetMethodName()
        {
            return "playlistGetSongs";
        }
    }

    public class PlaylistGetSongsResponse extends IJsonResponse
    {
        public MyResult result;
    }

    public class MyResult
    {
        /**
         * Read from result.Songs; Gson leaves it null when the reply has no Songs key, so an empty
         * playlist and a missing key can differ.
         */
        public ArrayList<SearchArtist.SearchArtistResult> Songs;
    }
}
