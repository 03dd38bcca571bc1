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
            PlaybackManager library = BaseApp.getLibrary();
             if (library.getPlaylistSize() > 0) {
                 if (library.getCurrentIndex() < 0) {
                     library.playAt(0);
                 } else if (library.isPlaying()) {
                     library.pause();
                 } else {
                     library.resume();
                 }
             }
        }
    }
