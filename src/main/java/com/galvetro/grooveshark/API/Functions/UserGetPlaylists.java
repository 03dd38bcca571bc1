/*
 * Declares the userGetPlaylists call: the request sends one user id under the JSON key userID.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the userGetPlaylists params, request and response types.
public class UserGetPlaylists {
    public class UserGetPlaylistsParams
    {
        public int userID;
    }

    public class UserGetPlaylistsRequest extends GroovesharkRequestBuilder<UserGetPlaylistsParams, UserGetPlaylistsResponse>
    {
        public UserGetPlaylistsRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<UserGetPlaylistsResponse>()
            {
            }).getType());
        }

        public String GetMethodName()
        {
            return "userGetPlaylists";
        }
    }

    /**
     * Declares no fields, so Gson skips every key of the reply, including result, and MakeRequest
     * returns an empty object.
     */
    public class UserGetPlaylistsResponse extends IJsonResponse
    {
    }
}
