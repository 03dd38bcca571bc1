/*
 * Groups the params, request and response types for artistGetSongs, keyed by artistID with an
 * offset that starts at zero. The request passes its response type to the base builder, and the
 * response nests a MyResult with hasMore and a songs array. Nested classes are non-static and need
 * an ArtistGetSongs instance.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the artistGetSongs params, request and response types.
public class ArtistGetSongs {
    public class ArtistGetSongsParams
    {
        public int artistID;
        public byte isVerified;
        public int offset;

        public ArtistGetSongsParams()
        {
            offset = 0;
        }
    }

    public class ArtistGetSongsRequest extends GroovesharkRequestBuilder<ArtistGetSongsParams, ArtistGetSongsResponse>
    {
        public ArtistGetSongsRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<ArtistGetSongsResponse>()
            {
            }).getType());
        }

        public String GetMethodName()
        {
            return "artistGetSongs";
        }
    }

    public class ArtistGetSongsResponse extends IJsonResponse
    {
        public MyResult result;
    }

    public class MyResult
    {
        public boolean hasMore;
        /**
         * Songs reuse the result element type nested in SearchArtist, the same one AlbumGetSongs
         * uses.
         */
        public SearchArtist.SearchArtistResult songs[];
    }
}
