package com.galvetro.grooveshark.API.Functions;

/**
 * One entry of PageData.Albums. Field names must match the JSON keys, which Gson uses by default.
 */
public class GetPageInfoByIDType$DataAlbums {

   public int AlbumID;
   public String AlbumName;
   public String CoverArtFilename;
   public double Weight;
   final GetPageInfoByIDType outer;


   public GetPageInfoByIDType$DataAlbums(GetPageInfoByIDType outer) {
      this.outer = outer;
   }
}
