package com.ralvevo.eylca.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

public class HashUtil {

	/** MD5 of the text's UTF-8 bytes as 32 lower-case hex digits. */
	public static String digestHex(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return "";
		}
	}

	/** Milliseconds as m:ss, or h:mm:ss from one hour on. */
	public static String formatDuration(long millis) {
		long seconds = millis / 1000;
		long hours = seconds / 3600;
		long minutes = (seconds % 3600) / 60;
		seconds = seconds % 60;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format(Locale.US, "%d:%02d", minutes, seconds);
	}

	/** How many percent current is of total; 0 for an unknown total. */
	public static int percentOf(long current, long total) {
		if (total <= 0) {
			return 0;
		}
		return (int) (current * 100 / total);
	}

	/** The given percent of total, e.g. a seek bar position turned into milliseconds. */
	public static int scaleByPercent(int percent, int total) {
		return (int) ((long) total * percent / 100);
	}
}
