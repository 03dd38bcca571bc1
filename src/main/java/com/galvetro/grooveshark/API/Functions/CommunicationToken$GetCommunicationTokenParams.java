package com.galvetro.grooveshark.API.Functions;

public class CommunicationToken$GetCommunicationTokenParams
{
    /**
     * Has no default and stays null until the caller sets it.
     */
    public String secretKey;
    final CommunicationToken outer;

    public CommunicationToken$GetCommunicationTokenParams(CommunicationToken communicationtoken)
    {
        outer = communicationtoken;
    }
}
