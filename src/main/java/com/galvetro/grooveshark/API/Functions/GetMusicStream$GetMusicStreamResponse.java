package com.galvetro.grooveshark.API.Functions;

import com.galvetro.grooveshark.API.Base.GroovesharkAudioStream;
import com.galvetro.grooveshark.API.Base.IJsonResponse;

/**
 * result is filled by MakeRequest, not taken from a decoded JSON body.
 */
public class GetMusicStream$GetMusicStreamResponse extends IJsonResponse {

   public GroovesharkAudioStream result;
}
