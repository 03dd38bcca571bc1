package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.IJsonResponse;

public class AuthenticateUserEx$AuthenticateUserExResponse extends IJsonResponse
{
    /**
     * Gson leaves this null if the reply has no result field.
     */
    public AuthenticateUserEx$MyResult result;
    final AuthenticateUserEx outer;

    public AuthenticateUserEx$AuthenticateUserExResponse(AuthenticateUserEx authenticateuserex)
    {
        outer = authenticateuserex;
    }
}
