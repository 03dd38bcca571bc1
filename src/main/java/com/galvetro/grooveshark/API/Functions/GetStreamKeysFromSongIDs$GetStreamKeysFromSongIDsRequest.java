package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GrooveFix;
import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;

/**
 * Mirrors GetStreamKeyFromSongIDExRequest with the same JSQueue fix, but asks for several keys at
 * once.
 */
public class GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsRequest extends GroovesharkRequestBuilder<GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsParams, GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsResponse> {

   final GetStreamKeysFromSongIDs outer;


   public GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsRequest(GetStreamKeysFromSongIDs outer, GroovesharkClient client) {
      super(client, new GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsRequest$1(outer).getType());
      this.outer = outer;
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
