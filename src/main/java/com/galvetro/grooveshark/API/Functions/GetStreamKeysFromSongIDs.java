/*
 * Batch form of the stream-key call. GetStreamKeysFromSongIDsParams takes an array of song IDs
 * plus country, mobile and prefetch. The method "GetStreamKeysFromSongIDs" is sent with the
 * client's JSQueue fix. The reply's result map holds one GetStreamKeyFromSongIDExResult per
 * integer key, so each entry carries its own ip, streamKey and DirectURL.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GrooveFix;
import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkCountry;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GetStreamKeysFromSongIDs
{
   public class GetStreamKeysFromSongIDsParams {

      public GroovesharkCountry country;
      public boolean mobile = false;
      public boolean prefetch = false;
      public int[] songIDs;
   }

   public class GetStreamKeysFromSongIDsRequest extends GroovesharkRequestBuilder<GetStreamKeysFromSongIDsParams, GetStreamKeysFromSongIDsResponse> {

      public GetStreamKeysFromSongIDsRequest(GroovesharkClient client) {
         super(client, new TypeToken<GetStreamKeysFromSongIDsResponse>() {
            // Captures the generic response type for Gson
            // Subclassing keeps the type argument at runtime for getType().
         }.getType());
      }

      @Override
      public GrooveFix GetClientFix() {
         return this.groovesharkClient.JSQueue;
      }

      @Override
      public String GetMethodName() {
         return "GetStreamKeysFromSongIDs";
      }
   }

   public class GetStreamKeysFromSongIDsResponse extends IJsonResponse {

      /**
       * Keys are Integer, so each key in the reply's result object has to parse as a whole number.
       */
      public Map<Integer, GetStreamKeyFromSongIDEx.GetStreamKeyFromSongIDExResult> result;
   }
}
