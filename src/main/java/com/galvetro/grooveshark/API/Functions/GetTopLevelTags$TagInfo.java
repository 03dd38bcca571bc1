package com.galvetro.grooveshark.API.Functions;

import java.util.ArrayList;

/**
 * One element of the response's result list. Artists stays null when the key is absent.
 */
public class GetTopLevelTags$TagInfo {

   public ArrayList<GetTopLevelTags$TagArtistInfo> Artists;
   final GetTopLevelTags outer;
   public String Tag;
   public int TagID;


   public GetTopLevelTags$TagInfo(GetTopLevelTags outer) {
      this.outer = outer;
   }
}
