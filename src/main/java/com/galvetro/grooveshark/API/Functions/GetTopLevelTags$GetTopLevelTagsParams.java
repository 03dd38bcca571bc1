package com.galvetro.grooveshark.API.Functions;

/**
 * Has no fields. The call takes no parameters.
 */
public class GetTopLevelTags$GetTopLevelTagsParams {

   final GetTopLevelTags outer;


   public GetTopLevelTags$GetTopLevelTagsParams(GetTopLevelTags outer) {
      this.outer = outer;
   }
}
