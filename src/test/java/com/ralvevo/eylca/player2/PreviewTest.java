/*
 * Exercises the preview dialog of a search result, whose player streams the song's URL from a
 * local HTTP server opened by DownloadTest.serve. Each test registers media info for the URLs it
 * uses. A create listener records every ShadowMediaPlayer so player() can pick the one given a
 * data source, then the app starts, and the server is stopped after each test. The tests click the
 * dialog's play and OK buttons and move its seek bar. They check the shadow player's state and the
 * dialog's views, including the error line, redirect handling and how each engine reacts when a
 * preview cannot play.
 */
package com.ralvevo.eylca.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.download.DownloadTest;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.SearchFragment;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.tabs.TabSection;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralvevo.eylca.AppTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/**
 * The preview dialog of a search result, whose Player streams the song's address (a shadow
 * MediaPlayer here, told the song's length; a failing address fails its preparation).
 */
@RunWith(AppTestRunner.class)
public class PreviewTest {

    HttpServer server;
    List<ShadowMediaPlayer> players = new ArrayList<>();
    TabLayoutActivity activity;

    @Before
    public void start() throws Exception {
        server = DownloadTest.serve();
        // song.mp3 reports 10000 ms with no preparation delay, so its preparation completes
        // without extra waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(DownloadTest.url(server, "song.mp3")), new MediaInfo(10000, 0));
        // The listener sees every MediaPlayer the app creates, not only the preview's, which is
        // why player() filters on the data source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity = TestSupport.startApp();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** The preview's player: the one given a data source. */
    ShadowMediaPlayer player() {
        // Scans in creation order and returns the first player with a data source, or null when
        // none has one.
        for (ShadowMediaPlayer player : players) {
            if (player.getDataSource() != null) {
                return player;
            }
        }
        return null;
    }

    @Test
    public void previewPlaysPausesSeeksAndStopsWithTheDialog() {
        AlertDialog dialog = DownloadTest.openPreview(activity,
                DownloadTest.song(DownloadTest.url(server, "song.mp3"), SearchEngine.XMI_SEARCH_ENGINE));
        View ok = dialog.findViewById(R.id.dialog_ok_button);
        assertEquals("Morning Rain.mp3", ((TextView) dialog.findViewById(R.id.current_artist)).getText().toString());
        assertEquals("Song: " + DownloadTest.url(server, "song.mp3"),
                ((TextView) dialog.findViewById(R.id.current_song)).getText().toString());
        // OK becomes enabled once the stream is prepared, so waiting on it keeps the state checks
        // from racing the preparation.
        TestSupport.waitFor(ok::isEnabled);
        assertEquals(State.STARTED, player().getState());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.play_button).getVisibility());

        // Two seconds of the 10-second song put the bar at about 20, the range allowing for
        // rounding, while progress_text shows the full length.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        SeekBar bar = (SeekBar) dialog.findViewById(R.id.progress_seek_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.loading_spinner).getVisibility());
        assertTrue(bar.getProgress() >= 19 && bar.getProgress() <= 20);
        assertEquals("0:10", ((TextView) dialog.findViewById(R.id.progress_text)).getText().toString());

        SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TabSection.SEARCH.getTabTag());
        // The seek goes through the Search fragment's listener: 60 on the bar maps to 6000 ms of
        // the 10000 ms song.
        fragment.onStartTrackingTouch(bar);
        bar.setProgress(60);
        fragment.onStopTrackingTouch(bar);
        TestSupport.idle();
        assertEquals(6000, player().getCurrentPositionRaw());

        // The play button toggles the player between PAUSED and STARTED.
        dialog.findViewById(R.id.play_button).performClick();
        assertEquals(State.PAUSED, player().getState());
        dialog.findViewById(R.id.play_button).performClick();
        assertEquals(State.STARTED, player().getState());

        // OK closes the dialog and returns the player to IDLE.
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(State.IDLE, player().getState());
    }

    @Test
    public void failingAddressShowsTheErrorLineAndARedirectedOnePlays() {
        String gone = DownloadTest.url(server, "gone.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(gone), new MediaInfo(10000, -1));
        AlertDialog dialog = DownloadTest.openPreview(activity, DownloadTest.song(gone, SearchEngine.XMI_SEARCH_ENGINE));
        // The error is fired on the player by hand; the dialog must then show its error line, hide
        // play and leave OK enabled to close it.
        player().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
        TestSupport.idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_text).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.play_button).getVisibility());
        assertTrue(dialog.findViewById(R.id.dialog_ok_button).isEnabled());
        dialog.findViewById(R.id.dialog_ok_button).performClick();

        // The address answers 302: the player plays where it points.
        String moved = DownloadTest.url(server, "moved");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(moved), new MediaInfo(10000, -1));
        dialog = DownloadTest.openPreview(activity, DownloadTest.song(moved, SearchEngine.XMI_SEARCH_ENGINE));
        // After the same error on "moved", the preview follows the server's redirect, so the data
        // source becomes song.mp3 and it starts with no error line.
        player().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
        TestSupport.idle();
        assertEquals(DataSource.toDataSource(DownloadTest.url(server, "song.mp3")), player().getDataSource());
        assertEquals(State.STARTED, player().getState());
        assertEquals(View.GONE, dialog.findViewById(R.id.error_text).getVisibility());

        // Paused, the stream fails and is redirected: play starts nothing until the new one is prepared.
        dialog.findViewById(R.id.dialog_ok_button).performClick();
        String pausedMoved = moved + "?paused";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pausedMoved), new MediaInfo(10000, 0));
        dialog = DownloadTest.openPreview(activity, DownloadTest.song(pausedMoved, SearchEngine.XMI_SEARCH_ENGINE));
        // The preview is paused before its stream fails. After the redirect the new source is
        // still preparing, so play leaves it PREPARING until idling completes preparation and it
        // starts.
        dialog.findViewById(R.id.play_button).performClick();
        assertEquals(State.PAUSED, player().getState());
        player().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
        dialog.findViewById(R.id.play_button).performClick();
        assertEquals(State.PREPARING, player().getState());
        TestSupport.idle();
        assertEquals(State.STARTED, player().getState());

        // GVS, MP5 and OSTR songs get the text and the error line, and nothing plays.
        dialog.findViewById(R.id.dialog_ok_button).performClick();
        dialog = DownloadTest.openPreview(activity, DownloadTest.song(DownloadTest.url(server, "song.mp3"), SearchEngine.MP5_SEARCH_ENGINE));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.error_text).getVisibility());
        assertTrue(dialog.findViewById(R.id.dialog_ok_button).isEnabled());
        assertEquals(State.IDLE, player().getState());

        // SGU and KWO songs whose link can't be resolved get an alert instead.
        for (SearchEngine engine : new SearchEngine[] {SearchEngine.SGU_SEARCH_ENGINE, SearchEngine.KWO_SEARCH_ENGINE}) {
            // Resetting the alert record makes the wait below react only to this engine's alert.
            ShadowAlertDialog.reset();
            DownloadTest.openPreview(activity, DownloadTest.song("track-42", engine));
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(activity.getString(R.string.failed_to_resolve_title), TestSupport.lastDialogTitle());
            assertEquals(activity.getString(R.string.failed_to_resolve), TestSupport.lastDialogMessage());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
    }
}
