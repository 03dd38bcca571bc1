/*
 * Declares the initiateSession call. It takes no parameters, and its reply's result is a plain
 * string rather than an object.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the initiateSession params, request and response types.
public class initiateSession {
    public class InitiateSessionParams
    {
    }

    /**
     * MakeRequest adds a token only once the client has a communication token, so this call can go
     * out before one exists.
     */
    public class InitiateSessionRequest extends GroovesharkRequestBuilder<InitiateSessionParams, InitiateSessionResponse>
    {
        public InitiateSessionRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<InitiateSessionResponse>()
            {
            }).getType());
        }

        public String GetMethodName()
        {
            return "initiateSession";
        }
    }

    public class InitiateSessionResponse extends IJsonResponse
    {
        /**
         * The new session id.
         */
        public String result;
    }
}
