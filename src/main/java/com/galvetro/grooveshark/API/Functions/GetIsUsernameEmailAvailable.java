package com.galvetro.grooveshark.API.Functions;

// Owner of the getIsUsernameEmailAvailable params, request and response types.
public class GetIsUsernameEmailAvailable {
}
