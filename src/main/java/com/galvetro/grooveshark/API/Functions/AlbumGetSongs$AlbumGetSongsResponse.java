package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.IJsonResponse;

public class AlbumGetSongs$AlbumGetSongsResponse extends IJsonResponse
{
    /**
     * Gson leaves this null if the reply has no result field.
     */
    public AlbumGetSongs$MyResult result;
    final AlbumGetSongs outer;

    public AlbumGetSongs$AlbumGetSongsResponse(AlbumGetSongs albumgetsongs)
    {
        outer = albumgetsongs;
    }
}
