/*
 * Groups the types for a getAutocomplete call preset to artists. The params default type to
 * "artist" and take a query, and the response's result is an array of ArtistList entries, each
 * holding a Name.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the getAutocomplete params, request and response types.
public class GetArtistAutocomplete {
    public class ArtistList
    {
        /**
         * Gson maps fields by exact name by default, so the capital N must match the key in the
         * response JSON.
         */
        public String Name;
    }

    public class GetArtistAutocompleteParams
    {
        public String query;
        public String type;

        public GetArtistAutocompleteParams()
        {
            // Preset so callers need set only query. The field stays public and can be overwritten
            // after construction.
            type = "artist";
        }
    }

    public class GetArtistAutocompleteRequest extends GroovesharkRequestBuilder<GetArtistAutocompleteParams, GetArtistAutocompleteResponse>
    {
        public GetArtistAutocompleteRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<GetArtistAutocompleteResponse>()
            {
            }).getType());
        }

        public String GetMethodName()
        {
            return "getAutocomplete";
        }
    }

    public class GetArtistAutocompleteResponse extends IJsonResponse
    {
        public ArtistList result[];
    }
}
