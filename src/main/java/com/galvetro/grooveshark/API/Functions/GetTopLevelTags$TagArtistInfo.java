package com.galvetro.grooveshark.API.Functions;

/**
 * ArtistID and Weight are numeric here, so this type is not interchangeable with
 * GetPageInfoByIDType's String-typed version.
 */
public class GetTopLevelTags$TagArtistInfo {

   public int ArtistID;
   public String CoverArtFilename;
   public String Name;
   final GetTopLevelTags outer;
   public double Weight;


   public GetTopLevelTags$TagArtistInfo(GetTopLevelTags outer) {
      this.outer = outer;
   }
}
