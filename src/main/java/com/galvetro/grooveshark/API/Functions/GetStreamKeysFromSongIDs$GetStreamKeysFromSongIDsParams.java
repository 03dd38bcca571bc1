package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkCountry;

/**
 * Batch form of GetStreamKeyFromSongIDExParams. songIDs replaces the single songID, and the
 * defaults are the same.
 */
public class GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsParams {

   public GroovesharkCountry country;
   public boolean mobile = false;
   final GetStreamKeysFromSongIDs outer;
   public boolean prefetch = false;
   public int[] songIDs;


   public GetStreamKeysFromSongIDs$GetStreamKeysFromSongIDsParams(GetStreamKeysFromSongIDs outer) {
      this.outer = outer;
   }
}
