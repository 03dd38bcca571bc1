/*
 * Groups the params, request and response types for the authenticateUser call, though the class
 * name differs from the method name it returns. Params carry username, password and an authToken
 * that starts empty. The response's MyResult reports authRealm, userID and username.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the authenticateUser params, request and response types.
public class AuthenticateUserEx {
    public class AuthenticateUserExParams
    {
        public String authToken;
        public String password;
        public String username;

        public AuthenticateUserExParams()
        {
            authToken = "";
        }
    }

    public class AuthenticateUserExRequest extends GroovesharkRequestBuilder<AuthenticateUserExParams, AuthenticateUserExResponse>
    {
        public AuthenticateUserExRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<AuthenticateUserExResponse>()
            {
            }).getType());
            // Set after the super call, which Java requires to come first in a constructor. This
            // request carries the password.
            isHttps = true;
        }

        public String GetMethodName()
        {
            return "authenticateUser";
        }
    }

    public class AuthenticateUserExResponse extends IJsonResponse
    {
        public MyResult result;
    }

    public class MyResult
    {
        public int authRealm;
        public int userID;
        public String username;
    }
}
