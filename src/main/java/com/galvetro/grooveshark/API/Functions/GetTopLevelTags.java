package com.galvetro.grooveshark.API.Functions;

/**
 * Holds no state. It is only the outer reference for the top-level tag types.
 */
public class GetTopLevelTags
{
}
