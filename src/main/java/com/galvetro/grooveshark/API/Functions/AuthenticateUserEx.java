package com.galvetro.grooveshark.API.Functions;

// Owner of the authenticateUser params, request and response types.
public class AuthenticateUserEx {
}
