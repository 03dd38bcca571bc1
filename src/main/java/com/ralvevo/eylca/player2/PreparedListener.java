/*
 * Runs once MediaPlayer.prepareAsync finishes: it starts playback, marks the Player prepared so
 * resume works, starts the 100 ms progress ticker and announces a prepared-and-started event
 * naming the track.
 */
package com.ralvevo.eylca.player2;

import android.media.MediaPlayer;

import com.ralvevo.eylca.model.Song;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    final Player player;
    private final Song track;

    PreparedListener(Player player, Song track) {
        this.player = player;
        this.track = track;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        player.prepared = true;
        player.scheduleProgress();
        PlayerEvent evt = new PlayerEvent().setPrepared(true).setStarted(true).setTrack(track);
        player.setChanged();
        player.notifyObservers(evt);
    }
}
