package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;

public class ArtistGetSongs$ArtistGetSongsRequest extends GroovesharkRequestBuilder<ArtistGetSongs$ArtistGetSongsParams, ArtistGetSongs$ArtistGetSongsResponse>
{
    final ArtistGetSongs outer;

    public ArtistGetSongs$ArtistGetSongsRequest(ArtistGetSongs artistgetsongs, GroovesharkClient groovesharkclient)
    {
        // Passes the response type to the base builder; it must match the second type argument.
        super(groovesharkclient, (new ArtistGetSongs$ArtistGetSongsRequest$1(artistgetsongs)).getType());
        outer = artistgetsongs;
    }

    /**
     * Method name this builder reports for its call.
     */
    public String GetMethodName()
    {
        return "artistGetSongs";
    }
}
