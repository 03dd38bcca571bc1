/*
 * Receives the outcome of resolving a song; the Song is null on ERROR.
 */
package com.ralvevo.eylca.sguengine;

import com.ralvevo.eylca.model.Song;

public interface ResultCallback {
    void onResult(ResultStatus status, Song result);
}
