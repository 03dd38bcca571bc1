package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.IJsonResponse;

public class CommunicationToken$GetCommunicationTokenResponse extends IJsonResponse
{
    /**
     * The token arrives as a plain string; null if the reply lacks it.
     */
    public String result;
    final CommunicationToken outer;

    public CommunicationToken$GetCommunicationTokenResponse(CommunicationToken communicationtoken)
    {
        outer = communicationtoken;
    }
}
