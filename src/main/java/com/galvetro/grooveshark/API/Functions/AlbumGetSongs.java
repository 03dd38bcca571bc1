package com.galvetro.grooveshark.API.Functions;

// Owner of the albumGetSongs params, request and response types.
public class AlbumGetSongs {
}
