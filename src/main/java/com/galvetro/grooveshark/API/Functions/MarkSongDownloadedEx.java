/*
 * Declares the markSongDownloadedEx call, which reports a song by its id, its stream key and its
 * stream server. The request posts MarkSongDownloadedExParams as "parameters", and Gson reads the
 * reply's "result" into MyResult.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

// Owner of the markSongDownloadedEx params, request and response types.
public class MarkSongDownloadedEx {
    /**
     * The field names are the JSON keys sent, so they must keep exactly the spelling the service
     * expects.
     */
    public class MarkSongDownloadedExParams
    {
        public int songID;
        public String streamKey;
        public String streamServerID;
    }

    public class MarkSongDownloadedExRequest extends GroovesharkRequestBuilder<MarkSongDownloadedExParams, MarkSongDownloadedExResponse>
    {
        public MarkSongDownloadedExRequest(GroovesharkClient groovesharkclient)
        {
            super(groovesharkclient, (new TypeToken<MarkSongDownloadedExResponse>()
            {
            }).getType());
        }

        public String GetMethodName()
        {
            return "markSongDownloadedEx";
        }
    }

    public class MarkSongDownloadedExResponse extends IJsonResponse
    {
        public MyResult result;
    }

    public class MyResult
    {
        /**
         * Gson fills this from the key "Result" inside the reply's result; a reply without that
         * key leaves it false.
         */
        public boolean Result;
    }
}
