package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.IJsonResponse;

import java.util.Map;

/**
 * Gson turns the JSON object's string keys into Integer keys, so a non-numeric key fails parsing.
 * Each value reuses the single-key Result type, so DirectURL works for every entry.
 */
public class GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsResponse extends IJsonResponse {

   final GetStreamKeysFromSongIDs outer;
   public Map<Integer, GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExResult> result;


   public GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsResponse(GetStreamKeysFromSongIDs outer) {
      this.outer = outer;
   }
}
