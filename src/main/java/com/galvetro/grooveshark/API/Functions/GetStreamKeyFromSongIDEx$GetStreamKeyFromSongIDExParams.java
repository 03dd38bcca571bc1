package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkCountry;

/**
 * country has no default and stays null until set. mobile and prefetch start false, and songID
 * must be set by the caller.
 */
public class GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExParams {

   public GroovesharkCountry country;
   public boolean mobile = false;
   final GetStreamKeyFromSongIDEx outer;
   public boolean prefetch = false;
   public int songID;


   public GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExParams(GetStreamKeyFromSongIDEx outer) {
      this.outer = outer;
   }
}
