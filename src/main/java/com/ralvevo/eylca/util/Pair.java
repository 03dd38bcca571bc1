package com.ralvevo.eylca.util;

/**
 * Two values held together: an engine and its songs, a header name and its value, or a storage
 * folder and whether it is on the phone's storage.
 */
public class Pair<F, S> {
	private final F first;
	private final S second;

	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	public F getFirst() {
		return first;
	}

	public S getSecond() {
		return second;
	}
}
