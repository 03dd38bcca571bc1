/*
 * Checks the playlist rules of the app-wide PlaybackManager through its public calls: playAll and
 * play add files without duplicates, and the current index and playing flag show which file plays.
 * Each test takes the shared manager from BaseApp and three empty temporary files. Their reported
 * length comes from the shadow MediaPlayer, not from their contents.
 */
package com.ralvevo.eylca.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvevo.eylca.main.BaseApp;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.ralvevo.eylca.AppTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The rules of the playlist that Browse hands its files to. */
@RunWith(AppTestRunner.class)
public class PlaybackManagerTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private PlaybackManager library;
    private File a, b, c;

    @Before
    public void setUp() throws Exception {
        // Every data source reports a 10000 ms length and no preparation delay, so the empty .mp3
        // files prepare and play in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        library = BaseApp.getPlaybackManager();
        a = tmp.newFile("a.mp3");
        b = tmp.newFile("b.mp3");
        c = tmp.newFile("c.mp3");
    }

    @Test
    public void playAllAddsNoDuplicatesAndStartsOnlyAnEmptyList() {
        library.playAll(new File[] {a, b}, false);
        assertEquals(2, library.getPlaylistSize());
        assertFalse(library.isPlaying());

        // b is already listed, so the size stays 2, and because the list was not empty the true
        // start flag starts nothing either.
        library.playAll(new File[] {b}, true);
        assertEquals(2, library.getPlaylistSize());
        assertFalse(library.isPlaying());

        library.clearPlaylist();
        // With the list emptied first, the start flag plays the first file handed in, so c becomes
        // current at index 0.
        library.playAll(new File[] {c, a}, true);
        assertEquals(2, library.getPlaylistSize());
        assertEquals(0, library.getCurrentIndex());
        assertTrue(library.isPlaying());
    }

    @Test
    public void playAddsAFileOnceAndPlaysIt() {
        library.play(a);
        library.play(b);
        assertEquals(2, library.getPlaylistSize());
        assertEquals(1, library.getCurrentIndex());

        // Playing a file already in the list selects its existing row (index 0) instead of
        // appending it a second time.
        library.play(a);
        assertEquals(2, library.getPlaylistSize());
        assertEquals(0, library.getCurrentIndex());
        assertTrue(library.isPlaying());
    }
}
