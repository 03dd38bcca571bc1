package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the authentication response type at runtime for Gson parsing.
 */
class AuthenticateUserEx$AuthenticateUserExRequest$1 extends TypeToken<AuthenticateUserEx$AuthenticateUserExResponse>
{
    private final AuthenticateUserEx outer;

    AuthenticateUserEx$AuthenticateUserExRequest$1(AuthenticateUserEx authenticateuserex)
    {
        outer = authenticateuserex;
    }
}
