package com.ralvevo.eylca.config;

/**
 * Settings of the Grooveshark source.
 */
public class AppConfig {

	/** The User-Agent that a new Grooveshark client sends; empty leaves the connection's own. */
	public static String userAgent = "";
}
