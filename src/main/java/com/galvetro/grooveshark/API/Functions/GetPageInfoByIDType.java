package com.galvetro.grooveshark.API.Functions;

/**
 * Holds no state. It is only the outer reference for the page-info types.
 */
public class GetPageInfoByIDType {


}
