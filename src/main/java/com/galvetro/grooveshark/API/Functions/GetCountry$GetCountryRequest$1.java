package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the country response type at runtime so Gson can parse into it.
 */
class GetCountry$GetCountryRequest$1 extends TypeToken<GetCountry$GetCountryResponse>
{
    private final GetCountry outer;

    GetCountry$GetCountryRequest$1(GetCountry getcountry)
    {
        outer = getcountry;
    }
}
