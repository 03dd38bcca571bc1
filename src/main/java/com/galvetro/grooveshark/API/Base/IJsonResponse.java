package com.galvetro.grooveshark.API.Base;

/**
 * Base of every reply type. Each reply adds its own result field, which Gson fills from the reply's
 * "result".
 */
public class IJsonResponse
{
}
