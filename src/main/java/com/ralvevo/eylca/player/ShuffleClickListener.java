/*
 * Clicking the shuffle button reorders the shared playlist at random, keeping the current track
 * playing, then tells navigation actions it was shuffled.
 */
package com.ralvevo.eylca.player;

import android.view.View;

import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.ui.NavigationActions;

class ShuffleClickListener implements View.OnClickListener {
	final PlayerFragment fragment;

	ShuffleClickListener(PlayerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		BaseApp.getPlaybackManager().shufflePlaylist();
		NavigationActions.onPlaylistShuffled();
	}
}
