package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;

public class GetArtistAutocomplete$GetArtistAutocompleteRequest extends GroovesharkRequestBuilder<GetArtistAutocomplete$GetArtistAutocompleteParams, GetArtistAutocomplete$GetArtistAutocompleteResponse>
{
    final GetArtistAutocomplete outer;

    public GetArtistAutocomplete$GetArtistAutocompleteRequest(GetArtistAutocomplete getartistautocomplete, GroovesharkClient groovesharkclient)
    {
        // Passes the response type to the base builder; it must match the second type argument.
        super(groovesharkclient, (new GetArtistAutocomplete$GetArtistAutocompleteRequest$1(getartistautocomplete)).getType());
        outer = getartistautocomplete;
    }

    /**
     * Method name this builder reports; the class name differs from it.
     */
    public String GetMethodName()
    {
        return "getAutocomplete";
    }
}
