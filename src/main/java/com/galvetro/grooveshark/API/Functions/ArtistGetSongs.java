package com.galvetro.grooveshark.API.Functions;

// Owner of the artistGetSongs params, request and response types.
public class ArtistGetSongs {
}
