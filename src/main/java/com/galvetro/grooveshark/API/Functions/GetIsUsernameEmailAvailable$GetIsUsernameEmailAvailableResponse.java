package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.IJsonResponse;

public class GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableResponse extends IJsonResponse
{
    /**
     * Gson leaves this null if the reply has no result field.
     */
    public GetIsUsernameEmailAvailable$UsernameEmailAvailable result;
    final GetIsUsernameEmailAvailable outer;

    public GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableResponse(GetIsUsernameEmailAvailable getisusernameemailavailable)
    {
        outer = getisusernameemailavailable;
    }
}
