/*
 * Groups the types for getCommunicationToken. The params hold only a secretKey, and the request is
 * flagged for HTTPS like the authentication request. The response's result is a single string
 * rather than a nested object.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the getCommunicationToken params, request and response types.
public class CommunicationToken {
    public class GetCommunicationTokenParams
    {
        public String secretKey;
    }

    public class GetCommunicationTokenRequest extends GroovesharkRequestBuilder<GetCommunicationTokenParams, GetCommunicationTokenResponse>
    {
        public GetCommunicationTokenRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<GetCommunicationTokenResponse>()
            {
            }).getType());
            isHttps = true;
        }

        public String GetMethodName()
        {
            return "getCommunicationToken";
        }
    }

    public class GetCommunicationTokenResponse extends IJsonResponse
    {
        /**
         * The token comes back directly as this string, with no wrapper class to unpack.
         */
        public String result;
    }
}
