package com.galvetro.grooveshark.API.Functions;

public class AuthenticateUserEx$AuthenticateUserExParams
{
    public String authToken;
    public String password;
    public String username;
    final AuthenticateUserEx outer;

    public AuthenticateUserEx$AuthenticateUserExParams(AuthenticateUserEx authenticateuserex)
    {
        outer = authenticateuserex;
        // Starts empty rather than null when only username and password are supplied.
        authToken = "";
    }
}
