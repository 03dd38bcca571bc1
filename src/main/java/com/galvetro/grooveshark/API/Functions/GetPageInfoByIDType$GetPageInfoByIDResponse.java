package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.IJsonResponse;

/**
 * result is one PageInfo object, not a list.
 */
public class GetPageInfoByIDType$GetPageInfoByIDResponse extends IJsonResponse {

   final GetPageInfoByIDType outer;
   public GetPageInfoByIDType$PageInfo result;


   public GetPageInfoByIDType$GetPageInfoByIDResponse(GetPageInfoByIDType outer) {
      this.outer = outer;
   }
}
