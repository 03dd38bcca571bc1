/*
 * Declares a single no-argument, no-result callback method for implementers to provide.
 */
package com.ralvevo.eylca.main.listener;

public interface Listener {
	public abstract void onFinished();
}
