package com.galvetro.grooveshark.API.Functions;

/**
 * One entry of PageData.Songs. Gson maps JSON keys to these field names by default, so renaming a
 * field drops that value, and a key missing from the JSON leaves its field at 0 or null.
 */
public class GetPageInfoByIDType$DataSongs {

   public String AlbumName;
   public int AlbumID;
   public int ArtistID;
   public String ArtistName;
   public String CoverArtFilename;
   public int Flags;
   public byte IsLowBitrateAvailable;
   public byte IsVerified;
   public String Name;
   public int Popularity;
   public int SongID;
   public int SongNameID;
   public int TrackNum;
   public String ur;
   public double Weight;
   public String Year;
   final GetPageInfoByIDType outer;


   public GetPageInfoByIDType$DataSongs(GetPageInfoByIDType outer) {
      this.outer = outer;
   }
}
