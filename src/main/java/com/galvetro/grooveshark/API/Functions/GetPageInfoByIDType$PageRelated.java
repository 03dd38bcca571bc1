package com.galvetro.grooveshark.API.Functions;

/**
 * One entry of PageData.RelatedTags.
 */
public class GetPageInfoByIDType$PageRelated {

   final GetPageInfoByIDType outer;
   public String f;
   public int TagID;
   public String TagName;


   public GetPageInfoByIDType$PageRelated(GetPageInfoByIDType outer) {
      this.outer = outer;
   }
}
