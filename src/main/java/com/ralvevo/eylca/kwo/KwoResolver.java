/*
 * Checks that a song came from the KWO engine and has a description, then either returns it at
 * once when the description is an http link or starts a background redirect lookup.
 */
package com.ralvevo.eylca.kwo;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.SearchEngine;

public class KwoResolver {

	public void resolve(Song song, ResultCallback callback) {
		if (song.getSource().equals(SearchEngine.KWO_SEARCH_ENGINE) && song.getDescription() != null) {
			// Descriptions that are not plain http links still have to be resolved
			if (!song.getDescription().startsWith("http://")) {
				RedirectResolveTask resolveTask = new RedirectResolveTask(this);
				resolveTask.execute(song, callback);
			} else {
				callback.onResult(ResultStatus.SUCCESS, song);
			}
		} else {
			// Songs from any other source, or with no description, are reported as ERROR with no
			// song.
			callback.onResult(ResultStatus.ERROR, null);
		}
	}
}
