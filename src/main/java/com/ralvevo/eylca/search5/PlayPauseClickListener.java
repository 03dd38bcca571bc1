/*
 * Toggles preview playback from the last player event the fragment stored. A started status pauses
 * and a paused status resumes. A null status, or one that reports neither started nor paused, does
 * nothing.
 */
package com.ralvevo.eylca.search5;

import android.view.View;

class PlayPauseClickListener implements android.view.View.OnClickListener
{

    PlayPauseClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        if(fragment.playerStatus != null && fragment.playerStatus.isStarted() != null && fragment.playerStatus.isStarted().booleanValue())
            fragment.player.pause();
        else
        if(fragment.playerStatus != null && fragment.playerStatus.isPaused() != null && fragment.playerStatus.isPaused().booleanValue())
            fragment.player.resume();
    }

    final SearchFragment fragment;
}
