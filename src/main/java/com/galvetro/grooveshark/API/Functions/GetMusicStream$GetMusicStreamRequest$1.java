package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for Gson
class GetMusicStream$GetMusicStreamRequest$1 extends TypeToken<GetMusicStream$GetMusicStreamResponse> {

   private final GetMusicStream outer;


   /**
    * Subclassing keeps the type argument at runtime. It is created only so that getType() can read
    * it.
    */
   GetMusicStream$GetMusicStreamRequest$1(GetMusicStream outer) {
      this.outer = outer;
   }
}
