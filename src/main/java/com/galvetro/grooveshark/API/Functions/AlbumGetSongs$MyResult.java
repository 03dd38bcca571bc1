package com.galvetro.grooveshark.API.Functions;

public class AlbumGetSongs$MyResult
{
    public boolean hasMore;
    /**
     * Shares the SearchArtist result element type; null when the reply omits songs.
     */
    public SearchArtist$SearchArtistResult songs[];
    final AlbumGetSongs outer;

    public AlbumGetSongs$MyResult(AlbumGetSongs albumgetsongs)
    {
        outer = albumgetsongs;
    }
}
