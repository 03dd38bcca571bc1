package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;

/**
 * Relies entirely on base behaviour and only supplies the method name. The reply is decoded into
 * GetPageInfoByIDResponse.
 */
public class GetPageInfoByIDType$GetPageInfoByIDRequest extends GroovesharkRequestBuilder<GetPageInfoByIDType$GetPageInfoByIDParams, GetPageInfoByIDType$GetPageInfoByIDResponse> {

   final GetPageInfoByIDType outer;


   public GetPageInfoByIDType$GetPageInfoByIDRequest(GetPageInfoByIDType outer, GroovesharkClient client) {
      super(client, new GetPageInfoByIDType$GetPageInfoByIDRequest$1(outer).getType());
      this.outer = outer;
   }

   @Override
   public String GetMethodName() {
      return "getPageInfoByIDType";
   }
}
