package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.IJsonResponse;

public class ArtistGetSongs$ArtistGetSongsResponse extends IJsonResponse
{
    /**
     * Gson leaves this null if the reply has no result field.
     */
    public ArtistGetSongs$MyResult result;
    final ArtistGetSongs outer;

    public ArtistGetSongs$ArtistGetSongsResponse(ArtistGetSongs artistgetsongs)
    {
        outer = artistgetsongs;
    }
}
