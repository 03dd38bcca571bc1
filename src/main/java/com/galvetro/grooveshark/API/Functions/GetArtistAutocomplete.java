package com.galvetro.grooveshark.API.Functions;

// Owner of the getAutocomplete params, request and response types.
public class GetArtistAutocomplete {
}
