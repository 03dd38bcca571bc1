package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GrooveFix;
import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;

public class GetCountry$GetCountryRequest extends GroovesharkRequestBuilder<GetCountry$GetCountryParams, GetCountry$GetCountryResponse>
{
    final GetCountry outer;

    public GetCountry$GetCountryRequest(GetCountry getcountry, GroovesharkClient groovesharkclient)
    {
        super(groovesharkclient, (new GetCountry$GetCountryRequest$1(getcountry)).getType());
        outer = getcountry;
    }

    /**
     * Overrides the base choice so this call alone uses the client's JSQueue fix.
     */
    public GrooveFix GetClientFix()
    {
        return groovesharkClient.JSQueue;
    }

    /**
     * Method name this builder reports for its call.
     */
    public String GetMethodName()
    {
        return "getCountry";
    }
}
