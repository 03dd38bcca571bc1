package com.galvetro.grooveshark.API.Functions;

// Owner of the getCountry params, request and response types.
public class GetCountry {
}
