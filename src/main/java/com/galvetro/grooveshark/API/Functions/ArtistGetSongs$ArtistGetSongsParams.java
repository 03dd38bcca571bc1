package com.galvetro.grooveshark.API.Functions;

public class ArtistGetSongs$ArtistGetSongsParams
{
    public int artistID;
    public byte isVerified;
    public int offset;
    final ArtistGetSongs outer;

    public ArtistGetSongs$ArtistGetSongsParams(ArtistGetSongs artistgetsongs)
    {
        outer = artistgetsongs;
        // Paging starts at the first result unless the caller raises offset.
        offset = 0;
    }
}
