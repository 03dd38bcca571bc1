package com.galvetro.grooveshark.API.Functions;

/**
 * The caller must set id. type starts as "tag".
 */
public class GetPageInfoByIDType$GetPageInfoByIDParams {

   public int id;
   final GetPageInfoByIDType outer;
   public String type;


   public GetPageInfoByIDType$GetPageInfoByIDParams(GetPageInfoByIDType outer) {
      this.outer = outer;
      this.type = "tag";
   }
}
