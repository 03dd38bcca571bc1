package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;

public class AuthenticateUserEx$AuthenticateUserExRequest extends GroovesharkRequestBuilder<AuthenticateUserEx$AuthenticateUserExParams, AuthenticateUserEx$AuthenticateUserExResponse>
{
    final AuthenticateUserEx outer;

    public AuthenticateUserEx$AuthenticateUserExRequest(AuthenticateUserEx authenticateuserex, GroovesharkClient groovesharkclient)
    {
        super(groovesharkclient, (new AuthenticateUserEx$AuthenticateUserExRequest$1(authenticateuserex)).getType());
        outer = authenticateuserex;
        // Set after super() so it replaces the base constructor's value; this call goes over
        // HTTPS.
        isHttps = true;
    }

    /**
     * The reported method name is authenticateUser, not the class name.
     */
    public String GetMethodName()
    {
        return "authenticateUser";
    }
}
