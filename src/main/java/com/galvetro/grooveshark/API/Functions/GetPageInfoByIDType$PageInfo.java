package com.galvetro.grooveshark.API.Functions;

/**
 * Data may be null if the reply has no such key.
 */
public class GetPageInfoByIDType$PageInfo {

   public GetPageInfoByIDType$PageData Data;
   public String Name;
   final GetPageInfoByIDType outer;


   public GetPageInfoByIDType$PageInfo(GetPageInfoByIDType outer) {
      this.outer = outer;
   }
}
