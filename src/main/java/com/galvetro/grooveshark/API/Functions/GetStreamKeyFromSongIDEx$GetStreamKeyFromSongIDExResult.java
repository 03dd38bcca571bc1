package com.galvetro.grooveshark.API.Functions;

public class GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExResult {

   public String FileId;
   public String FileToken;
   public String ip;
   final GetStreamKeyFromSongIDEx outer;
   public String streamKey;
   public int streamServerID;
   public String ts;
   public String uSecs;


   public GetStreamKeyFromSongIDEx$GetStreamKeyFromSongIDExResult(GetStreamKeyFromSongIDEx outer) {
      this.outer = outer;
   }

   public String DirectURL() {
      return "http://" + this.ip + "/" + "stream.php?streamKey=" + this.streamKey;
   }
}
