package com.galvetro.grooveshark.API.Functions;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for Gson
class GetTopLevelTags$GetTopLevelTagsRequest$1 extends TypeToken<GetTopLevelTags$GetTopLevelTagsResponse> {

   private final GetTopLevelTags outer;


   /**
    * Subclassing keeps the type argument at runtime for getType().
    */
   GetTopLevelTags$GetTopLevelTagsRequest$1(GetTopLevelTags outer) {
      this.outer = outer;
   }
}
