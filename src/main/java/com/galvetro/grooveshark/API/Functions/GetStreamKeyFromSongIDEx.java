/*
 * Describes "getStreamKeyFromSongIDEx", which asks for the stream key of one songID for a country,
 * with mobile and prefetch off unless set. The result gives the stream server's ip and streamKey,
 * and DirectURL joins them into a ready URL. GetStreamKeysFromSongIDs reuses the same result type
 * for each of its songs.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GrooveFix;
import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkCountry;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

public class GetStreamKeyFromSongIDEx
{
   public class GetStreamKeyFromSongIDExParams {

      public GroovesharkCountry country;
      public boolean mobile = false;
      public boolean prefetch = false;
      public int songID;
   }

   public class GetStreamKeyFromSongIDExRequest extends GroovesharkRequestBuilder<GetStreamKeyFromSongIDExParams, GetStreamKeyFromSongIDExResponse> {

      public GetStreamKeyFromSongIDExRequest(GroovesharkClient client) {
         super(client, new TypeToken<GetStreamKeyFromSongIDExResponse>() {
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
         return "getStreamKeyFromSongIDEx";
      }
   }

   public class GetStreamKeyFromSongIDExResponse extends IJsonResponse {

      public GetStreamKeyFromSongIDExResult result;
   }

   public class GetStreamKeyFromSongIDExResult {

      public String FileId;
      public String FileToken;
      public String ip;
      public String streamKey;
      public int streamServerID;
      public String ts;
      public String uSecs;

      public String DirectURL() {
         return "http://" + this.ip + "/" + "stream.php?streamKey=" + this.streamKey;
      }
   }
}
