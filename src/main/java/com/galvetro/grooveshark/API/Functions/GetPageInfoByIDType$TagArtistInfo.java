package com.galvetro.grooveshark.API.Functions;

/**
 * ArtistID and Weight are Strings here, unlike the int and double fields in DataArtists. Gson
 * reads JSON numbers into them as text.
 */
public class GetPageInfoByIDType$TagArtistInfo {

   public String ArtistID;
   public String CoverArtFilename;
   public String Name;
   final GetPageInfoByIDType outer;
   public String Weight;


   public GetPageInfoByIDType$TagArtistInfo(GetPageInfoByIDType outer) {
      this.outer = outer;
   }
}
