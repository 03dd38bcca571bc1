/*
 * Declares a public class with an empty body and no behaviour.
 */
package com.ralvevo.eylca.applovin;

public class AppLovinInterstitial
{
}
