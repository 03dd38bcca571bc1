package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;

/**
 * Relies on base behaviour and only supplies the method name.
 */
public class GetTopLevelTags$GetTopLevelTagsRequest extends GroovesharkRequestBuilder<GetTopLevelTags$GetTopLevelTagsParams, GetTopLevelTags$GetTopLevelTagsResponse> {

   final GetTopLevelTags outer;


   public GetTopLevelTags$GetTopLevelTagsRequest(GetTopLevelTags outer, GroovesharkClient client) {
      super(client, new GetTopLevelTags$GetTopLevelTagsRequest$1(outer).getType());
      this.outer = outer;
   }

   @Override
   public String GetMethodName() {
      return "getTopLevelTags";
   }
}
