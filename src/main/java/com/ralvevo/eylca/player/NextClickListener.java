/*
 * Clicking the next button asks the shared playback manager to play the following track, wrapping
 * to the first after the last.
 */
package com.ralvevo.eylca.player;

import android.view.View;

import com.ralvevo.eylca.main.BaseApp;

    class NextClickListener implements View.OnClickListener {
        final PlayerFragment fragment;
        NextClickListener(PlayerFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View view) {
            BaseApp.getPlaybackManager().playNext();
        }
    }
