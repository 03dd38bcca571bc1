package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.IJsonResponse;

/**
 * result is a single Result, whose ip and streamKey feed GetMusicStreamRequest.
 */
public class GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExResponse extends IJsonResponse {

   final GetStreamKeyFromSongIDEx outer;
   public GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExResult result;


   public GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExResponse(GetStreamKeyFromSongIDEx outer) {
      this.outer = outer;
   }
}
