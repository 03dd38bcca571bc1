package com.galvetro.grooveshark.API.Functions;

public class GetArtistAutocomplete$GetArtistAutocompleteParams
{
    public String query;
    public String type;
    final GetArtistAutocomplete outer;

    public GetArtistAutocomplete$GetArtistAutocompleteParams(GetArtistAutocomplete getartistautocomplete)
    {
        outer = getartistautocomplete;
        // Fixed to artist suggestions; query has no default and stays null until set.
        type = "artist";
    }
}
