package com.galvetro.grooveshark.API.Functions;

/**
 * One entry of PageData.Artists. Field names must match the JSON keys.
 */
public class GetPageInfoByIDType$DataArtists {

   public int ArtistID;
   public String ArtistName;
   public String CoverArtFilename;
   public double Weight;
   final GetPageInfoByIDType outer;


   public GetPageInfoByIDType$DataArtists(GetPageInfoByIDType outer) {
      this.outer = outer;
   }
}
