package com.galvetro.grooveshark.API.Functions;

/**
 * Holds no state. It is only the outer reference for the stream-key types.
 */
public class GetStreamKeyFromSongIDEx
{
}
