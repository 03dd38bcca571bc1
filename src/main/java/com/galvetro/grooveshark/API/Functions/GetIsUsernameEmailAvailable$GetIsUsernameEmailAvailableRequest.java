package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;

public class GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableRequest extends GroovesharkRequestBuilder<GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableParams, GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableResponse>
{
    final GetIsUsernameEmailAvailable outer;

    public GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableRequest(GetIsUsernameEmailAvailable getisusernameemailavailable, GroovesharkClient groovesharkclient)
    {
        // Unlike the authentication calls, this leaves isHttps at the base builder's setting.
        super(groovesharkclient, (new GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableRequest$1(getisusernameemailavailable)).getType());
        outer = getisusernameemailavailable;
    }

    /**
     * Method name this builder reports for its call.
     */
    public String GetMethodName()
    {
        return "getIsUsernameEmailAvailable";
    }
}
