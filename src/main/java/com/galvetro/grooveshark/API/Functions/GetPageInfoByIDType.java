/*
 * Describes the call "getPageInfoByIDType". GetPageInfoByIDParams carries an id and a type that
 * starts out as "tag". The reply's result is read into a PageInfo through the TypeToken handed to
 * the base builder. PageInfo holds a Name and a PageData, whose lists gather the page's albums,
 * artists, songs and related tags as DataAlbums, DataArtists, DataSongs and PageRelated entries.
 * TagArtistInfo and TagData describe a tag together with its artists.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GetPageInfoByIDType {
   public class DataAlbums {

      public int AlbumID;
      public String AlbumName;
      public String CoverArtFilename;
      public double Weight;
   }

   public class DataArtists {

      public int ArtistID;
      public String ArtistName;
      public String CoverArtFilename;
      public double Weight;
   }

   public class DataSongs {

      public String AlbumName;
      public int AlbumID;
      public int ArtistID;
      public String ArtistName;
      public String CoverArtFilename;
      public int Flags;
      /**
       * These flags are held in a single byte, so only values from -128 to 127 fit.
       */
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
   }

   public class GetPageInfoByIDParams {

      public int id;
      public String type;


      /**
       * Defaults type to "tag", so a caller asking for a tag page only needs to set id.
       */
      public GetPageInfoByIDParams() {
         this.type = "tag";
      }
   }

   public class GetPageInfoByIDRequest extends GroovesharkRequestBuilder<GetPageInfoByIDParams, GetPageInfoByIDResponse> {

      public GetPageInfoByIDRequest(GroovesharkClient client) {
         super(client, new TypeToken<GetPageInfoByIDResponse>() {
            // Captures the generic response type for Gson
            // Subclassing keeps the type argument at runtime so getType() can read it.
         }.getType());
      }

      @Override
      public String GetMethodName() {
         return "getPageInfoByIDType";
      }
   }

   public class GetPageInfoByIDResponse extends IJsonResponse {

      public PageInfo result;
   }

   public class PageData {

      public ArrayList<DataAlbums> Albums;
      public ArrayList<DataArtists> Artists;
      public String Description;
      public ArrayList<PageRelated> RelatedTags;
      public ArrayList<DataSongs> Songs;
   }

   public class PageInfo {

      public PageData Data;
      public String Name;
   }

   public class PageRelated {

      public String f;
      public int TagID;
      public String TagName;
   }

   public class TagArtistInfo {

      /**
       * ArtistID and Weight are kept as Strings here, so any numeric use needs parsing first.
       */
      public String ArtistID;
      public String CoverArtFilename;
      public String Name;
      public String Weight;
   }

   public class TagData {

      public ArrayList<TagArtistInfo> Artists;
      public String Tag;
      public int TagID;
   }
}
