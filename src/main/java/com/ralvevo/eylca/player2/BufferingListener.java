/*
 * Relays MediaPlayer buffering progress to the Player's observers as buffering events, and
 * Player.play installs a fresh instance for each track.
 */
package com.ralvevo.eylca.player2;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final Player player;
    boolean done;

    BufferingListener(Player player) {
        this.player = player;
        this.done = false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (!done) {
            PlayerEvent evt = new PlayerEvent().setBuffering(true).setBufferPercent(percent);
            player.setChanged();
            player.notifyObservers(evt);
            // Once 100 is reported, every later update for this track is ignored.
            if (percent == 100) done = true;
        }
    }
}
