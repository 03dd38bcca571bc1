package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for Gson
class GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsRequest$1 extends TypeToken<GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsResponse> {

   private final GetStreamKeysFromSongIDs outer;


   /**
    * Subclassing keeps the type argument at runtime for getType().
    */
   GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsRequest$1(GetStreamKeysFromSongIDs outer) {
      this.outer = outer;
   }
}
