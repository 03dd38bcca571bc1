package com.galvetro.grooveshark.API.Functions;

public class GetIsUsernameEmailAvailable$UsernameEmailAvailable
{
    /**
     * Each flag reads false when the reply omits it, so a missing key looks the same as false.
     */
    public boolean email;
    public boolean username;
    final GetIsUsernameEmailAvailable outer;

    public GetIsUsernameEmailAvailable$UsernameEmailAvailable(GetIsUsernameEmailAvailable getisusernameemailavailable)
    {
        outer = getisusernameemailavailable;
    }
}
