package com.galvetro.grooveshark.API.Functions;

/**
 * Has no fields. The stream request reads id, ip and streamKey from its own public fields instead.
 */
public class GetMusicStream$GetMusicStreamParams {

   final GetMusicStream outer;


   public GetMusicStream$GetMusicStreamParams(GetMusicStream outer) {
      this.outer = outer;
   }
}
