/*
 * Toggles playback from the play/pause button, based on the shared playback manager's state.
 */
package com.ralvevo.eylca.player;

import android.view.View;

import com.ralvevo.eylca.main.BaseApp;

    class PlayPauseClickListener implements View.OnClickListener {
        final PlayerFragment fragment;
        PlayPauseClickListener(PlayerFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View view) {
            PlaybackManager playbackManager = BaseApp.getPlaybackManager();
             // An empty playlist makes the click do nothing; with no current track (index -1) it
             // starts the first one, otherwise it pauses or resumes.
             if (playbackManager.getPlaylistSize() > 0) {
                 if (playbackManager.getCurrentIndex() < 0) {
                     playbackManager.playAt(0);
                 } else if (playbackManager.isPlaying()) {
                     playbackManager.pause();
                 } else {
                     playbackManager.resume();
                 }
             }
        }
    }
