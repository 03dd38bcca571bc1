/*
 * Describes "getTopLevelTags", which takes no parameters. Its result is a list of TagInfo entries,
 * each with a tag name, its TagID and the artists listed under it as TagArtistInfo.
 */
package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.galvetro.grooveshark.API.Base.GroovesharkRequestBuilder;
import com.galvetro.grooveshark.API.Base.IJsonResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GetTopLevelTags
{
   public class GetTopLevelTagsParams {
   }

   public class GetTopLevelTagsRequest extends GroovesharkRequestBuilder<GetTopLevelTagsParams, GetTopLevelTagsResponse> {

      public GetTopLevelTagsRequest(GroovesharkClient client) {
         super(client, new TypeToken<GetTopLevelTagsResponse>() {
            // Captures the generic response type for Gson
            // Subclassing keeps the type argument at runtime for getType().
         }.getType());
      }

      @Override
      public String GetMethodName() {
         return "getTopLevelTags";
      }
   }

   public class GetTopLevelTagsResponse extends IJsonResponse {

      public ArrayList<TagInfo> result;
   }

   /**
    * This is separate from the TagArtistInfo in GetPageInfoByIDType. Here ArtistID is an int and
    * Weight a double, and nesting each one in a different outer class keeps the two names from
    * clashing.
    */
   public class TagArtistInfo {

      public int ArtistID;
      public String CoverArtFilename;
      public String Name;
      public double Weight;
   }

   public class TagInfo {

      public ArrayList<TagArtistInfo> Artists;
      public String Tag;
      public int TagID;
   }
}
