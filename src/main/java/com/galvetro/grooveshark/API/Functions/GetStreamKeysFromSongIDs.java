package com.galvetro.grooveshark.API.Functions;

/**
 * Holds no state. It is only the outer reference for the batch stream-key types.
 */
public class GetStreamKeysFromSongIDs
{
}
