package com.galvetro.grooveshark.API.Functions;

/**
 * Both fields have no default and stay null until the caller sets them.
 */
public class GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableParams
{
    public String emailAddress;
    public String username;
    final GetIsUsernameEmailAvailable outer;

    public GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableParams(GetIsUsernameEmailAvailable getisusernameemailavailable)
    {
        outer = getisusernameemailavailable;
    }
}
