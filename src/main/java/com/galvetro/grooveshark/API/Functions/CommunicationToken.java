package com.galvetro.grooveshark.API.Functions;

// Owner of the getCommunicationToken params, request and response types.
public class CommunicationToken {
}
