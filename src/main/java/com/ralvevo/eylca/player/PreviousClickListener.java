/*
 * Clicking the previous button asks the shared playback manager to go back a track, or to restart
 * the current one past its first seconds.
 */
package com.ralvevo.eylca.player;

import android.view.View;

import com.ralvevo.eylca.main.BaseApp;

    class PreviousClickListener implements View.OnClickListener {
        final PlayerFragment fragment;
        PreviousClickListener(PlayerFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View view) {
            BaseApp.getPlaybackManager().playPrevious();
        }
    }
