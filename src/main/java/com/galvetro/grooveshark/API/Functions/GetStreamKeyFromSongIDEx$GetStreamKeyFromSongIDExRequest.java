package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GrooveFix;
import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;

/**
 * Adds only the client's JSQueue fix and the method name to the base request.
 */
public class GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExRequest extends GroovesharkRequestBuilder<GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExParams, GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExResponse> {

   final GetStreamKeyFromSongIDEx outer;


   public GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExRequest(GetStreamKeyFromSongIDEx outer, GroovesharkClient client) {
      super(client, new GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExRequest$1(outer).getType());
      this.outer = outer;
   }

   @Override
   public GrooveFix GetClientFix() {
      // This is the same fix GetStreamKeysFromSongIDs uses, so the two stay in step.
      return this.groovesharkClient.JSQueue;
   }

   @Override
   public String GetMethodName() {
      return "getStreamKeyFromSongIDEx";
   }
}
