package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the autocomplete response type at runtime so Gson can parse the array.
 */
class GetArtistAutocomplete$GetArtistAutocompleteRequest$1 extends TypeToken<GetArtistAutocomplete$GetArtistAutocompleteResponse>
{
    private final GetArtistAutocomplete outer;

    GetArtistAutocomplete$GetArtistAutocompleteRequest$1(GetArtistAutocomplete getartistautocomplete)
    {
        outer = getartistautocomplete;
    }
}
