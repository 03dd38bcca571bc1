package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken keeps the full response type at runtime, so getType() can hand it to Gson.
 */
class AlbumGetSongs$AlbumGetSongsRequest$1 extends TypeToken<AlbumGetSongs$AlbumGetSongsResponse>
{
    private final AlbumGetSongs outer;

    AlbumGetSongs$AlbumGetSongsRequest$1(AlbumGetSongs albumgetsongs)
    {
        outer = albumgetsongs;
    }
}
