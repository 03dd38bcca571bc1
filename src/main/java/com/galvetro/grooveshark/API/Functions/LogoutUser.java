/*
 * Declares the logoutUser call: a parameters type with no fields, a request that names the method,
 * and a reply type with no result field.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the logoutUser params, request and response types.
public class LogoutUser {
    public class LogoutUserParams
    {
    }

    /**
     * Being an inner class, it is made through an enclosing instance, as in new LogoutUser().new
     * LogoutUserRequest(client).
     */
    public class LogoutUserRequest extends GroovesharkRequestBuilder<LogoutUserParams, LogoutUserResponse>
    {
        public LogoutUserRequest(GroovesharkClient groovesharkclient)
        {
            // The anonymous TypeToken subclass keeps the generic reply type, which MakeRequest
            // hands to Gson to read the reply.
            super(groovesharkclient, (new TypeToken<LogoutUserResponse>()
            {
            }).getType());
        }

        public String GetMethodName()
        {
            return "logoutUser";
        }
    }

    public class LogoutUserResponse extends IJsonResponse
    {
    }
}
