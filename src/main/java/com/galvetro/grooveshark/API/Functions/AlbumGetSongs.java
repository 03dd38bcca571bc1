/*
 * Groups the params, request and response types for albumGetSongs: an AlbumGetSongsRequest built
 * on a client carries its response type, and the response nests a MyResult with a hasMore flag and
 * a songs array. All nested classes are non-static, so each needs an enclosing AlbumGetSongs
 * instance.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the albumGetSongs params, request and response types.
public class AlbumGetSongs {
    public class AlbumGetSongsParams
    {
        public int albumID;
        public byte isVerified;
        public int offset;

        public AlbumGetSongsParams()
        {
            offset = 0;
        }
    }

    public class AlbumGetSongsRequest extends GroovesharkRequestBuilder<AlbumGetSongsParams, AlbumGetSongsResponse>
    {
        public AlbumGetSongsRequest(GroovesharkClient groovesharkclient)
        {
            // The empty anonymous TypeToken subclass keeps the generic response type at runtime
            // for the base builder.
            super(groovesharkclient, (new TypeToken<AlbumGetSongsResponse>()
            {
            }).getType());
        }

        public String GetMethodName()
        {
            return "albumGetSongs";
        }
    }

    public class AlbumGetSongsResponse extends IJsonResponse
    {
        public MyResult result;
    }

    public class MyResult
    {
        public boolean hasMore;
        public SearchArtist.SearchArtistResult songs[];
    }
}
