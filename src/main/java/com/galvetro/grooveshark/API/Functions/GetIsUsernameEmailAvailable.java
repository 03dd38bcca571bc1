/*
 * Groups the types for getIsUsernameEmailAvailable. The params take an emailAddress and a
 * username, and the response's result holds one boolean per checked field. Nested classes are
 * non-static, so each needs an enclosing GetIsUsernameEmailAvailable instance.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the getIsUsernameEmailAvailable params, request and response types.
public class GetIsUsernameEmailAvailable {
    public class GetIsUsernameEmailAvailableParams
    {
        public String emailAddress;
        public String username;
    }

    public class GetIsUsernameEmailAvailableRequest extends GroovesharkRequestBuilder<GetIsUsernameEmailAvailableParams, GetIsUsernameEmailAvailableResponse>
    {
        public GetIsUsernameEmailAvailableRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<GetIsUsernameEmailAvailableResponse>()
            {
            }).getType());
        }

        public String GetMethodName()
        {
            return "getIsUsernameEmailAvailable";
        }
    }

    public class GetIsUsernameEmailAvailableResponse extends IJsonResponse
    {
        public UsernameEmailAvailable result;
    }

    public class UsernameEmailAvailable
    {
        /**
         * Each flag is named for the value it answers for; email pairs with the emailAddress
         * param, not with a field of the same name.
         */
        public boolean email;
        public boolean username;
    }
}
