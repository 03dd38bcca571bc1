package com.ralvevo.eylca.util;

/**
 * Stands where the app's hidden strings are read. It decodes nothing: every call returns its text
 * unchanged.
 */
public class StringCodec {

	public static String decodeWithKey(String key, String text) {
		return text;
	}

	public static String decodeWithKeyUnchecked(String key, String text) {
		return text;
	}

	public static String decode(String key, String text) {
		return text;
	}

	public static String encodeWithKey(String key, String text) {
		return text;
	}
}
