package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.IJsonResponse;

import java.util.ArrayList;

/**
 * result stays null if the reply has no such key.
 */
public class GetTopLevelTags$GetTopLevelTagsResponse extends IJsonResponse {

   final GetTopLevelTags outer;
   public ArrayList<GetTopLevelTags$TagInfo> result;


   public GetTopLevelTags$GetTopLevelTagsResponse(GetTopLevelTags outer) {
      this.outer = outer;
   }
}
