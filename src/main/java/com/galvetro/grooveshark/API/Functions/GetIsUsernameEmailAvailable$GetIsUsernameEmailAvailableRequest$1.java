package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

/**
 * Keeps the availability response type at runtime so Gson can parse into it.
 */
class GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableRequest$1 extends TypeToken<GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableResponse>
{
    private final GetIsUsernameEmailAvailable outer;

    GetIsUsernameEmailAvailable$GetIsUsernameEmailAvailableRequest$1(GetIsUsernameEmailAvailable getisusernameemailavailable)
    {
        outer = getisusernameemailavailable;
    }
}
