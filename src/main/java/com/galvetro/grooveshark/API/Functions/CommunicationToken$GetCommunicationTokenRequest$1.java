package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the token response type at runtime so Gson can parse into it.
 */
class CommunicationToken$GetCommunicationTokenRequest$1 extends TypeToken<CommunicationToken$GetCommunicationTokenResponse>
{
    private final CommunicationToken outer;

    CommunicationToken$GetCommunicationTokenRequest$1(CommunicationToken communicationtoken)
    {
        outer = communicationtoken;
    }
}
