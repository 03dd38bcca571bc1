package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.IJsonResponse;

public class GetArtistAutocomplete$GetArtistAutocompleteResponse extends IJsonResponse
{
    /**
     * One entry per suggested artist; null if the reply omits result.
     */
    public GetArtistAutocomplete$ArtistList result[];
    final GetArtistAutocomplete outer;

    public GetArtistAutocomplete$GetArtistAutocompleteResponse(GetArtistAutocomplete getartistautocomplete)
    {
        outer = getartistautocomplete;
    }
}
