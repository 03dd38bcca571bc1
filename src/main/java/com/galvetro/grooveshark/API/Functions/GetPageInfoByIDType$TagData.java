package com.galvetro.grooveshark.API.Functions;

import java.util.ArrayList;

/**
 * Artists stays null when the key is missing.
 */
public class GetPageInfoByIDType$TagData {

   public ArrayList<GetPageInfoByIDType$TagArtistInfo> Artists;
   final GetPageInfoByIDType outer;
   public String Tag;
   public int TagID;


   public GetPageInfoByIDType$TagData(GetPageInfoByIDType outer) {
      this.outer = outer;
   }
}
