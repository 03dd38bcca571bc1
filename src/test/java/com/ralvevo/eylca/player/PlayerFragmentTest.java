/*
 * Drives the Playback tab of a started TabLayoutActivity through its buttons, rows and seek bar,
 * and checks both the shared PlaybackManager and what PlayerFragment draws. setUp selects the
 * Player tab and idles the main looper before looking the fragment up by its tag, because the
 * fragment exists only once that transaction has run. Time moves only through the paused main
 * looper, which also moves the shadow player's clock, so progress updates and track ends happen
 * inside advance(). Helpers read the adapter's rows, the rows painted with the selected colour,
 * the play/pause drawable and the fragment's private pendingEvents queue.
 */
package com.ralvevo.eylca.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.tabs.TabSection;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.ralvevo.eylca.AppTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The Playback tab of the started app, with three 10-second files handed to the library. */
@RunWith(AppTestRunner.class)
public class PlayerFragmentTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private TabLayoutActivity activity;
    private PlayerFragment fragment;
    private PlaybackManager library;
    private File[] files;

    @Before
    public void setUp() throws Exception {
        // Each file reports 10 seconds with no preparation delay, so 2000 ms of looper time is 20%
        // of a track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        activity = TestSupport.startApp();
        activity.selectTab(TabSection.PLAYER);
        TestSupport.idle();
        fragment = (PlayerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TabSection.PLAYER.getTabTag());
        library = BaseApp.getPlaybackManager();
        files = new File[] {tmp.newFile("a.mp3"), tmp.newFile("b.mp3"), tmp.newFile("c.mp3")};
    }

    private void advance(long millis) {
        // Runs every main-looper task due within the given time, which fires the fragment's
        // progress updates and the completion callback that moves to the next track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
        // Idling after the click lets the UI updates it posts land before the test asserts.
        TestSupport.idle();
    }

    private List<Object> rows() {
        // Reads adapter items rather than child views, so rows scrolled out of sight still count.
        ListView list = fragment.getListView();
        List<Object> rows = new ArrayList<Object>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(list.getItemAtPosition(i));
        }
        return rows;
    }

    /** The files of the rows painted as the current track. */
    private List<Object> markedRows() {
        ListView list = fragment.getListView();
        int marked = activity.getResources().getColor(R.color.playlist_selected_row);
        List<Object> rows = new ArrayList<Object>();
        // Only laid-out children have a background to compare, so the child index is offset by the
        // first visible position to reach the adapter item it shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ColorDrawable) list.getChildAt(i).getBackground()).getColor() == marked) {
                rows.add(list.getItemAtPosition(list.getFirstVisiblePosition() + i));
            }
        }
        return rows;
    }

    private int playPauseImage() {
        ImageButton button = (ImageButton) fragment.getView().findViewById(R.id.control_play_pause_button);
        // getCreatedFromResId gives the resource the button's drawable was loaded from, so results
        // compare directly with R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private List<?> pendingEvents() throws Exception {
        // pendingEvents is private, so reflection reads it to count the updates queued while the
        // fragment has no view.
        Field field = PlayerFragment.class.getDeclaredField("pendingEvents");
        field.setAccessible(true);
        return (List<?>) field.get(fragment);
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheFilesMarksTheCurrentTrackAndPlaysATappedRow() {
        library.playAll(files, true);
        TestSupport.idle();
        assertEquals(List.of(files[0], files[1], files[2]), rows());
        assertEquals(List.of(files[0]), markedRows());
        assertTrue(library.isPlaying());

        ListView list = fragment.getListView();
        // Clicking the third row (position and id 2) must make it current, move the selected
        // colour to it and keep playing.
        list.performItemClick(list.getChildAt(2), 2, 2);
        TestSupport.idle();
        assertEquals(2, library.getCurrentIndex());
        assertEquals(List.of(files[2]), markedRows());
        assertTrue(library.isPlaying());
    }

    @Test
    public void playPauseStartsPausesAndResumes() {
        library.playAll(files, false);
        TestSupport.idle();
        assertFalse(library.isPlaying());
        assertEquals(R.drawable.blue_play_button, playPauseImage());

        // Nothing current yet: the button plays the first track
        click(R.id.control_play_pause_button);
        assertEquals(0, library.getCurrentIndex());
        assertTrue(library.isPlaying());
        assertEquals(R.drawable.blue_pause_button, playPauseImage());

        // Two seconds in, the click pauses. The position read just after must survive another two
        // idle seconds and the resume click, within the 100 ms allowed below.
        advance(2000);
        click(R.id.control_play_pause_button);
        assertFalse(library.isPlaying());
        assertEquals(R.drawable.blue_play_button, playPauseImage());
        int pausedAt = library.getMediaPlayer().getCurrentPosition();
        advance(2000);

        click(R.id.control_play_pause_button);
        assertTrue(library.isPlaying());
        assertEquals(R.drawable.blue_pause_button, playPauseImage());
        assertEquals(0, library.getCurrentIndex());
        // Frames drawn on a click move the clock a few milliseconds
        assertEquals(pausedAt, library.getMediaPlayer().getCurrentPosition(), 100);
    }

    @Test
    public void nextPreviousAndTheEndOfATrackMoveThroughTheList() {
        library.playAll(files, true);
        TestSupport.idle();

        click(R.id.control_next_button);
        assertEquals(1, library.getCurrentIndex());
        assertEquals(List.of(files[1]), markedRows());

        // Late in a song, previous goes back to its start
        advance(4000);
        click(R.id.control_prev_button);
        assertEquals(1, library.getCurrentIndex());
        assertEquals(0, library.getMediaPlayer().getCurrentPosition());

        // Early in a song, previous plays the track before
        click(R.id.control_prev_button);
        assertEquals(0, library.getCurrentIndex());
        assertEquals(List.of(files[0]), markedRows());

        // The end of a track plays the next
        advance(10000);
        assertEquals(1, library.getCurrentIndex());
        assertTrue(library.isPlaying());
        assertEquals(List.of(files[1]), markedRows());

        // Next from the last track goes back to the first
        click(R.id.control_next_button);
        // From index 1 the first click reaches 2 and the second wraps to 0.
        click(R.id.control_next_button);
        assertEquals(0, library.getCurrentIndex());
    }

    @Test
    public void theSeekBarShowsTheProgressAndSeeks() throws Exception {
        library.playAll(files, true);
        TestSupport.idle();
        // After 2000 ms of 10000 the bar reads 20, the elapsed time goes to
        // control_artist_text_view and the length to control_track_text_view.
        advance(2000);
        SeekBar bar = (SeekBar) fragment.getView().findViewById(R.id.control_seek_bar);
        assertEquals("0:02", text(R.id.control_artist_text_view));
        assertEquals("0:10", text(R.id.control_track_text_view));
        assertEquals(20, bar.getProgress());

        // The start/stop tracking pair wraps the change so the seek happens when the drag ends: 50
        // on the bar maps to 5000 ms, and one more second gives "0:06" and 60.
        fragment.onStartTrackingTouch(bar);
        bar.setProgress(50);
        fragment.onStopTrackingTouch(bar);
        TestSupport.idle();
        assertEquals(5000, library.getMediaPlayer().getCurrentPosition());
        advance(1000);
        assertEquals("0:06", text(R.id.control_artist_text_view));
        assertEquals(60, bar.getProgress());

        // On another tab the view is gone: only the latest progress waits for it
        activity.selectTab(TabSection.SEARCH);
        TestSupport.idle();
        // Two seconds off the tab bring playback to 8000 ms. The updates fired meanwhile collapse
        // to one queued event, which is applied when the tab comes back and shows "0:08".
        advance(2000);
        assertEquals(1, pendingEvents().size());
        activity.selectTab(TabSection.PLAYER);
        TestSupport.idle();
        assertEquals("0:08", text(R.id.control_artist_text_view));
    }

    @Test
    public void shuffleKeepsTheCurrentTrack() {
        library.playAll(files, true);
        TestSupport.idle();
        // Moving to files[1] first means the current track is not the first row, so a shuffle that
        // lost it would show.
        click(R.id.control_next_button);

        // Every one of five shuffles must keep the same three files, keep files[1] at the current
        // index and painted, and keep it playing.
        for (int i = 0; i < 5; i++) {
            click(R.id.shuffle_button);
            assertEquals(3, rows().size());
            assertTrue(rows().containsAll(List.of(files[0], files[1], files[2])));
            assertEquals(files[1], rows().get(library.getCurrentIndex()));
            assertEquals(List.of(files[1]), markedRows());
            assertTrue(library.isPlaying());
        }
    }

    @Test
    public void clearEmptiesTheListAndStops() {
        library.playAll(files, true);
        TestSupport.idle();
        advance(2000);

        // Clearing mid-track empties the list, drops the index to -1, shows the play icon, resets
        // the elapsed text and disables clear and shuffle.
        click(R.id.clear_button);
        assertEquals(0, rows().size());
        assertFalse(library.isPlaying());
        assertEquals(-1, library.getCurrentIndex());
        assertEquals(R.drawable.blue_play_button, playPauseImage());
        assertEquals("0:00", text(R.id.control_artist_text_view));
        assertFalse(fragment.getView().findViewById(R.id.clear_button).isEnabled());
        assertFalse(fragment.getView().findViewById(R.id.shuffle_button).isEnabled());
    }

    @Test
    public void aDeletedFileLeavesTheList() {
        library.playAll(files, true);
        TestSupport.idle();
        // files[1] is now current at index 1.
        click(R.id.control_next_button);

        // A row's delete button: the track before the current one goes, the current plays on
        ListView list = fragment.getListView();
        // Removing files[0] shifts the current file to index 0 while it keeps playing and stays
        // marked.
        list.getChildAt(0).findViewById(R.id.file_listitem_delete_button).performClick();
        TestSupport.idle();
        assertEquals(List.of(files[1], files[2]), rows());
        assertEquals(List.of(files[1]), markedRows());
        assertTrue(library.isPlaying());

        // Deleting the current track stops playback
        View current = new View(activity);
        // The activity's delete handler takes the file from the view's tag, so a bare View tagged
        // with files[1] is enough to reach it.
        current.setTag(files[1]);
        activity.deleteSongEventFired(current);
        TestSupport.idle();
        assertEquals(List.of(files[2]), rows());
        assertFalse(library.isPlaying());
        assertEquals(R.drawable.blue_play_button, playPauseImage());
    }

    @Test
    public void aFileThatCannotBePlayedShowsTheErrorDialog() {
        // This file was never created and cannot be prepared, so the manager shows an alert and
        // leaves no current index (-1).
        library.play(new File(tmp.getRoot(), "missing.mp3"));
        TestSupport.idle();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(library.isPlaying());
        assertEquals(-1, library.getCurrentIndex());
    }
}
