package com.galvetro.grooveshark.API.Functions;

public class GetArtistAutocomplete$ArtistList
{
    /**
     * Capitalised to match the reply's key, since Gson matches field names as written.
     */
    public String Name;
    final GetArtistAutocomplete outer;

    public GetArtistAutocomplete$ArtistList(GetArtistAutocomplete getartistautocomplete)
    {
        outer = getartistautocomplete;
    }
}
