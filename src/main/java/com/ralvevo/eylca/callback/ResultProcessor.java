/*
 * Contract for processing a Song and reporting the outcome through a ResultCallback.
 * Implementations may throw EngineException.
 */
package com.ralvevo.eylca.callback;

import com.ralvevo.eylca.error.EngineException;
import com.ralvevo.eylca.model.Song;

public interface ResultProcessor {
	
	public void process(final Song song, final ResultCallback callback) throws EngineException;

}
