/*
 * Ticks progress while a track plays. Each run reads position and duration from the manager's
 * player, sends a progress-update event with formatted times and a percentage, and reposts itself
 * 100 ms later. It keeps ticking until the manager removes it from the handler.
 */
package com.ralvevo.eylca.player;

import com.ralvevo.eylca.util.HashUtil;

    class ProgressUpdater implements Runnable {
        final PlaybackManager manager;
        ProgressUpdater(PlaybackManager manager) {
            this.manager = manager;
        }
        @Override
        public void run() {
            long totalDuration = manager.mediaPlayer.getDuration();
            long currentDuration = manager.mediaPlayer.getCurrentPosition();
            PlaybackEvent message = new PlaybackEvent()
                    .setProgressUpdate(true)
                    .setElapsedTime(HashUtil.formatDuration(currentDuration))
                    .setTotalTime(HashUtil.formatDuration(totalDuration))
                    .setProgress(HashUtil.percentOf(currentDuration, totalDuration));
            manager.setChanged();
            manager.notifyObservers(message);
            // Post again 100ms later
            manager.handler.postDelayed(this, 100);
        }
    }
