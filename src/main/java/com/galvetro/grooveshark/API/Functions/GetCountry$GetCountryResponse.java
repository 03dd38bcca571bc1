package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkCountry;
import com.galvetro.grooveshark.API.Base.IJsonResponse;

public class GetCountry$GetCountryResponse extends IJsonResponse
{
    /**
     * Parsed straight into the shared GroovesharkCountry type.
     */
    public GroovesharkCountry result;
    final GetCountry outer;

    public GetCountry$GetCountryResponse(GetCountry getcountry)
    {
        outer = getcountry;
    }
}
