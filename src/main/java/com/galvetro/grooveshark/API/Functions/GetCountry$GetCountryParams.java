package com.galvetro.grooveshark.API.Functions;

/**
 * Has no fields of its own, so getCountry takes no caller input.
 */
public class GetCountry$GetCountryParams
{
    final GetCountry outer;

    public GetCountry$GetCountryParams(GetCountry getcountry)
    {
        outer = getcountry;
    }
}
