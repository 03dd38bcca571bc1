package com.galvetro.grooveshark.API.Functions;

import java.util.ArrayList;

/**
 * Gson leaves any list whose key is absent in the reply as null, so check each one before
 * iterating.
 */
public class GetPageInfoByIDType$PageData {

   public ArrayList<GetPageInfoByIDType$DataAlbums> Albums;
   public ArrayList<GetPageInfoByIDType$DataArtists> Artists;
   public String Description;
   public ArrayList<GetPageInfoByIDType$PageRelated> RelatedTags;
   public ArrayList<GetPageInfoByIDType$DataSongs> Songs;
   final GetPageInfoByIDType outer;


   public GetPageInfoByIDType$PageData(GetPageInfoByIDType outer) {
      this.outer = outer;
   }
}
