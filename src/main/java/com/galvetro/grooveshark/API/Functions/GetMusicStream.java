package com.galvetro.grooveshark.API.Functions;

/**
 * Holds no state. Its instances only serve as the outer reference passed to the nested request,
 * params and response types.
 */
public class GetMusicStream
{
}
