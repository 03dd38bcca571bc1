package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the response type at runtime so Gson can parse into it.
 */
class ArtistGetSongs$ArtistGetSongsRequest$1 extends TypeToken<ArtistGetSongs$ArtistGetSongsResponse>
{
    private final ArtistGetSongs outer;

    ArtistGetSongs$ArtistGetSongsRequest$1(ArtistGetSongs artistgetsongs)
    {
        outer = artistgetsongs;
    }
}
