package com.ralvevo.eylca.player2;

import com.ralvevo.eylca.util.HashUtil;

/**
 * Posts the elapsed time, the total time and the percentage as position every 100 ms, until
 * cancelProgress removes it.
 */
class ProgressTicker implements Runnable {
    final Player player;

    ProgressTicker(Player player) {
        this.player = player;
    }

    @Override
    public void run() {
        long  total = player.mediaPlayer.getDuration();
        long  current = player.mediaPlayer.getCurrentPosition();
        PlayerEvent evt = new PlayerEvent()
                .setProgressUpdate(true)
                .setElapsedTime(HashUtil.formatDuration(current))
                .setTotalTime(HashUtil.formatDuration(total))
                .setPosition(HashUtil.percentOf(current, total));
        player.setChanged();
        player.notifyObservers(evt);
        player.handler.postDelayed(this, 100);
    }
}
