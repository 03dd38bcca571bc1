package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for Gson
class GetPageInfoByIDType$GetPageInfoByIDRequest$1 extends TypeToken<GetPageInfoByIDType$GetPageInfoByIDResponse> {

   private final GetPageInfoByIDType outer;


   /**
    * Subclassing keeps the type argument at runtime so getType() can read it.
    */
   GetPageInfoByIDType$GetPageInfoByIDRequest$1(GetPageInfoByIDType outer) {
      this.outer = outer;
   }
}
