/*
 * Gets a resolve outcome: SUCCESS with a song, or ERROR with null.
 */
package com.ralvevo.eylca.kwo;

import com.ralvevo.eylca.model.Song;

public interface ResultCallback {
	public void onResult(ResultStatus status, Song song);
}
