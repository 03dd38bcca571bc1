package com.galvetro.grooveshark.API.Functions;

public class ArtistGetSongs$MyResult
{
    public boolean hasMore;
    /**
     * Same element type as album songs; null when the reply omits songs.
     */
    public SearchArtist$SearchArtistResult songs[];
    final ArtistGetSongs outer;

    public ArtistGetSongs$MyResult(ArtistGetSongs artistgetsongs)
    {
        outer = artistgetsongs;
    }
}
