package com.galvetro.grooveshark.API.Functions;

/**
 * Parameters for albumGetSongs; offset selects the page and starts at 0.
 */
public class AlbumGetSongs$AlbumGetSongsParams
{
    public int albumID;
    public byte isVerified;
    public int offset;
    final AlbumGetSongs outer;

    public AlbumGetSongs$AlbumGetSongsParams(AlbumGetSongs albumgetsongs)
    {
        outer = albumgetsongs;
        offset = 0;
    }
}
