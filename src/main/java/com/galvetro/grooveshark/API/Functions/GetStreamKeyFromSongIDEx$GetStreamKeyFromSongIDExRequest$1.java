package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for Gson
class GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExRequest$1 extends TypeToken<GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExResponse> {

   private final GetStreamKeyFromSongIDEx outer;


   /**
    * Subclassing keeps the type argument at runtime for getType().
    */
   GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExRequest$1(GetStreamKeyFromSongIDEx outer) {
      this.outer = outer;
   }
}
