package com.galvetro.grooveshark.API.Functions;

public class AuthenticateUserEx$MyResult
{
    /**
     * These ints stay 0 and username stays null when the reply omits them.
     */
    public int authRealm;
    public int userID;
    public String username;
    final AuthenticateUserEx outer;

    public AuthenticateUserEx$MyResult(AuthenticateUserEx authenticateuserex)
    {
        outer = authenticateuserex;
    }
}
