package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;

public class AlbumGetSongs$AlbumGetSongsRequest extends GroovesharkRequestBuilder<AlbumGetSongs$AlbumGetSongsParams, AlbumGetSongs$AlbumGetSongsResponse>
{
    final AlbumGetSongs outer;

    public AlbumGetSongs$AlbumGetSongsRequest(AlbumGetSongs albumgetsongs, GroovesharkClient groovesharkclient)
    {
        // The token's type must match the second type argument, or replies parse into the wrong
        // class.
        super(groovesharkclient, (new AlbumGetSongs$AlbumGetSongsRequest$1(albumgetsongs)).getType());
        outer = albumgetsongs;
    }

    /**
     * Method name this builder reports for its call.
     */
    public String GetMethodName()
    {
        return "albumGetSongs";
    }
}
