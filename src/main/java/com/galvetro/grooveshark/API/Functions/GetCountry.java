/*
 * Groups the types for getCountry, a call that sends no parameters and returns a
 * GroovesharkCountry as its result. Of the requests here, only this one overrides GetClientFix,
 * returning the client's JSQueue.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GrooveFix;
import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkCountry;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the getCountry params, request and response types.
public class GetCountry {
    /**
     * Has no fields; it only fills the params type slot of GroovesharkRequestBuilder.
     */
    public class GetCountryParams
    {
    }

    public class GetCountryRequest extends GroovesharkRequestBuilder<GetCountryParams, GetCountryResponse>
    {
        public GetCountryRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<GetCountryResponse>()
            {
            }).getType());
        }

        public GrooveFix GetClientFix()
        {
            // groovesharkClient is not declared here, so it comes from the builder base class.
            return groovesharkClient.JSQueue;
        }

        public String GetMethodName()
        {
            return "getCountry";
        }
    }

    public class GetCountryResponse extends IJsonResponse
    {
        public GroovesharkCountry result;
    }
}
