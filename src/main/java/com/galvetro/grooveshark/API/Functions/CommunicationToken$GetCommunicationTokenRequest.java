package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;

public class CommunicationToken$GetCommunicationTokenRequest extends GroovesharkRequestBuilder<CommunicationToken$GetCommunicationTokenParams, CommunicationToken$GetCommunicationTokenResponse>
{
    final CommunicationToken outer;

    public CommunicationToken$GetCommunicationTokenRequest(CommunicationToken communicationtoken, GroovesharkClient groovesharkclient)
    {
        super(groovesharkclient, (new CommunicationToken$GetCommunicationTokenRequest$1(communicationtoken)).getType());
        outer = communicationtoken;
        // Set after super() so it replaces the base constructor's value; this call also goes over
        // HTTPS.
        isHttps = true;
    }

    /**
     * Method name this builder reports for its call.
     */
    public String GetMethodName()
    {
        return "getCommunicationToken";
    }
}
