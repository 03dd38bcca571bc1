/*
 * Keeps the single media player and the ordered playlist of files, and reports every change to
 * observers as a PlaybackEvent. currentIndex names the loaded track and is -1 when nothing is
 * loaded; the methods keep it pointing at the same file as the list is edited, shuffled or
 * trimmed. Track changes go through playAt, which resets the player and opens the file afresh.
 * While a track plays, a ProgressUpdater posted on the handler reposts itself every 100 ms, and
 * pausing or resetting removes it. Each event is sent after setChanged, since Observable drops
 * notifications otherwise.
 */
package com.ralvevo.eylca.player;

import android.media.MediaPlayer;
import android.os.Handler;

import com.ralvevo.eylca.util.HashUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

public class PlaybackManager extends Observable implements Observer {

    /**
     * Set only by pausePlayback; resumePlayback resumes only when it is true, while the public
     * pause and resume ignore it.
     */
    private boolean pausedByUser = false;
    /**
     * One shared runnable, so removeCallbacks with it cancels any pending progress tick.
     */
    private Runnable progressRunnable = new ProgressUpdater(this);
    /**
     * Package-visible so ProgressUpdater can read position and duration; release sets it to null
     * until ensureMediaPlayer runs.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    private int currentIndex = -1;
    private ArrayList<File> playlist = new ArrayList<File>();
    /**
     * Bound to the constructing thread's looper, which runs every progress tick.
     */
    Handler handler = new Handler();

    @Override
    public void update(Observable observable, Object data) {
    }

    // Visible to the package so ProgressUpdater can mark this observable as changed
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    // Find the index of a file in the playlist
    private int indexOf(File file) {
        // Returns the first position whose file equals the argument, or -1 when absent.
        int index = -1;
        boolean found = false;
        for (int i = 0; i < playlist.size() && !found; i++) {
            if (file.equals(playlist.get(i))) {
                index = i;
                found = true;
            }
        }
        return index;
    }

    // Reset the media player
    private void resetPlayer() {

        // Cancel updating
        cancelProgressUpdates();

        // Notify listeners
        notifyIdle();

        // Reset the player
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // Every reset leaves no current track, which playAt relies on when loading fails.
        currentIndex = -1;
        mediaPlayer.reset();
    }

    private void pausePlayback() {

        if (isPlaying()) {

            // Call pause and indicate this was done by the user
            mediaPlayer.pause();
            pausedByUser = true;

            // Cancel progress updates
            cancelProgressUpdates();

            // Notify observers
            PlaybackEvent message = new PlaybackEvent().setPaused(true);
            setChanged();
            notifyObservers(message);
        }
    }

    private void resumePlayback() {

        // Resumes only a track paused through pausePlayback; after the public pause, pausedByUser
        // stays false and this does nothing.
        if (!isPlaying() && currentIndex != -1 && pausedByUser) {

            mediaPlayer.start();
            pausedByUser = false;

            // Schedule events
            scheduleProgressUpdates();

            // Notify observers
            PlaybackEvent message = new PlaybackEvent().setStarted(true).setIndex(currentIndex);
            setChanged();
            notifyObservers(message);
        }
    }

    private void scheduleProgressUpdates() {
        // The first tick fires 100 ms later; ProgressUpdater then reposts itself.
        handler.postDelayed(progressRunnable, 100);
    }

    public int getCurrentIndex() {

        return currentIndex;
    }

    public void playAt(int index) {

        // An out-of-range index is ignored with no event; an empty list ignores every index.
        if (index < 0 || index >= playlist.size()) {
            return;
        }

        PlaybackEvent message;
        FileInputStream stream = null;
        try {
            // Reset the player
            resetPlayer();

            // Get the item
            File file = new File(playlist.get(index).getAbsolutePath());
            stream = new FileInputStream(file);
            mediaPlayer.setDataSource(stream.getFD());

            // Begin loading the item
            mediaPlayer.prepare();

            // Start playing
            mediaPlayer.start();

            // Schedule events
            scheduleProgressUpdates();

            // Notify event listeners
            currentIndex = index;
            // currentIndex was set only after start succeeded, so any exception leaves it at -1
            // from the reset.
            message = new PlaybackEvent().setStarted(true).setTrackChanged(true).setIndex(index);
        } catch (Exception e) {
            // Reset
            resetPlayer();
            // Tell listeners the player is in an error state
            message = new PlaybackEvent().setError(true);

        } finally {
            // The player keeps its own copy of the descriptor
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        // Exactly one event goes out per call: started with track-changed on success, error on
        // failure.
        setChanged();
        notifyObservers(message);

    }

    public void play(File file) {
        boolean played = false;
        PlaybackEvent message;
        // Files are compared with File.equals, so a path already listed is not added twice; the
        // list-updated event keeps the old current index.
        if (!playlist.contains(file)) {
            // Add the item to the playlist
            playlist.add(file);

            // Notify about the update to the list
            message = new PlaybackEvent()
                    .setListUpdated(true)
                    .setFiles(playlist.toArray(new File[playlist.size()]))
                    .setIndex(currentIndex);
            setChanged();
            notifyObservers(message);
        }
        // Then the file is played at its first position in the list, whether it is new or already
        // listed.
        for (int i = 0; i < playlist.size() && !played; i++) {
            if (file.equals(playlist.get(i))) {
                this.playAt(i);
                played = true;
            }
        }

    }

    public void remove(File[] files) {

        boolean stopped = false;

        // Get the currently playing song
        File currentlyPlaying = null;
        // Remember the current file, since removal shifts indices.
        if (currentIndex != -1) {
            currentlyPlaying = playlist.get(currentIndex);
        }

        int prevSize = playlist.size();
        playlist.removeAll(Arrays.asList(files));
        // Nothing removed means no event. Example: list [a, b, c] playing c at 2, removing [a]
        // moves the index to 1; removing [c] resets the player and marks the event stopped.
        if (playlist.size() != prevSize) {

            // Update the current index (if possible)
            if (currentlyPlaying != null) {
                currentIndex = indexOf(currentlyPlaying);
                if (currentIndex < 0) {
                    // Couldn't find the item
                    resetPlayer();
                    stopped = true;
                }
            }

            // Notify the list has been updated
            PlaybackEvent message = new PlaybackEvent().setListUpdated(true)
                    .setFiles(playlist.toArray(new File[playlist.size()]))
                    .setIndex(currentIndex);
            if (stopped) {
                message = message.setStopped(true);
            }
            setChanged();
            notifyObservers(message);
        }
    }

    public void playAll(File[] files, boolean atStart) {

        // Playback starts only when the playlist was empty before adding
        boolean wasEmpty = playlist.size() == 0;

        // Add files
        ArrayList<File> validItems = new ArrayList<File>();
        // Each file is checked against the playlist as it stood before this call, and only absent
        // ones are appended in array order.
        for (File file : files) {
            // No duplicates
            if (!playlist.contains(file)) {
                validItems.add(file);
            }
        }
        playlist.addAll(validItems);

        // Notify the list has been updated
        PlaybackEvent message = new PlaybackEvent()
                .setListUpdated(true)
                .setFiles(playlist.toArray(new File[playlist.size()]))
                .setIndex(currentIndex);
        // The list-updated event is sent even when no file was new.
        setChanged();
        notifyObservers(message);
        // Playback starts at the first item only if asked and the list was empty before; adding to
        // a non-empty list never interrupts the current track.
        if (atStart && wasEmpty && playlist.size() > 0) {
            playAt(0);
        }
    }

    public int getPlaylistSize() {

        return playlist.size();
    }

    public void seekTo(int percent) {

        if (currentIndex != -1) {

            // Ticks stop while seeking and restart afterward, so one is pending again even when
            // the seek happens while paused.
            handler.removeCallbacks(progressRunnable);

            // Percent scaling
            int skipTo = HashUtil.scaleByPercent(percent, this.mediaPlayer.getDuration());
            this.mediaPlayer.seekTo(skipTo);

            // Schedule progress updates again
            scheduleProgressUpdates();
        }
    }

    public MediaPlayer getMediaPlayer() {

        return mediaPlayer;
    }

    public void release() {

        // Clearing sends the stopped and list-updated events before the player is released and
        // nulled; getMediaPlayer then returns null until ensureMediaPlayer.
        clearPlaylist();
        resetPlayer();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public void ensureMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    public void pause() {

        if (isPlaying()) {
            mediaPlayer.pause();
            cancelProgressUpdates();
            PlaybackEvent message = new PlaybackEvent().setPaused(true);
            setChanged();
            notifyObservers(message);
        }

    }

    public void resume() {
        // Restarts the loaded track however it was paused; with currentIndex -1 nothing happens.
        if (!isPlaying() && currentIndex != -1) {

            mediaPlayer.start();
            scheduleProgressUpdates();

            // Notify observers
            PlaybackEvent message = new PlaybackEvent().setStarted(true).setIndex(currentIndex);
            setChanged();
            notifyObservers(message);

        }
    }

    public Boolean isPlaying() {
        // Null-safe, so it is false after release.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void playNext() {
        if (currentIndex != -1) {
            // Example: with 3 tracks, index 2 wraps to 0 and index 1 goes to 2.
            if (currentIndex < playlist.size() - 1) {
                currentIndex++;
                this.playAt(currentIndex);
            } else {
                // Go to the beginning of the list (zero list)
                currentIndex = 0;
                this.playAt(currentIndex);
            }
            // A second track-changed event follows playAt's own; if playAt failed, currentIndex is
            // -1 here, which the fragment ignores.
            PlaybackEvent message = new PlaybackEvent().setTrackChanged(true).setIndex(currentIndex);
            setChanged();
            notifyObservers(message);
        }
    }

    public void playPrevious() {

        if (currentIndex != -1) {
            // Within the first 3000 ms of a playing track this goes to the prior track, and index
            // 0 replays itself; later, or when not playing, it restarts the current one. Example:
            // at 2 s on index 3 it plays index 2, at 5 s it seeks to 0.
            if (this.isPlaying() && mediaPlayer.getCurrentPosition() < 3000) {
                if (currentIndex > 0) {
                    currentIndex--;
                    this.playAt(currentIndex);
                } else {
                    // Skip to the beginning of the list
                    currentIndex = 0;
                    this.playAt(currentIndex);
                }
                PlaybackEvent message = new PlaybackEvent().setTrackChanged(true).setIndex(currentIndex);
                setChanged();
                notifyObservers(message);
            } else {
                this.seekTo(0);
            }
        }
    }

    public void clearPlaylist() {
        PlaybackEvent message = new PlaybackEvent();
        // Check before the reset, which clears the current index
        if (currentIndex != -1) {
            message = message.setStopped(true);
        }
        // Clear the playlist
        resetPlayer(); // Important if we're playing something and we clear the list
        currentIndex = -1;
        playlist.clear();

        // The event always carries an empty file array and index -1.
        message = message.setListUpdated(true).setFiles(playlist.toArray(new File[playlist.size()])).setIndex(currentIndex);

        setChanged();
        notifyObservers(message);
    }

    public void shufflePlaylist() {

        // An empty list sends no event.
        if (playlist.size() > 0) {

            // Keep the same song playing while we shuffle
            File currentSong = null;
            if (currentIndex != -1) {
                currentSong = playlist.get(currentIndex);
            }
            Collections.shuffle(playlist);
            if (currentSong != null) {
                // The playing file keeps playing; only its index moves to its new position.
                currentIndex = this.indexOf(currentSong);
            }
            PlaybackEvent message = new PlaybackEvent().setListUpdated(true)
                    .setFiles(playlist.toArray(new File[playlist.size()]))
                    .setIndex(currentIndex);
            setChanged();
            notifyObservers(message);
        }
    }

    public void cancelProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
    }

    public void notifyIdle() {
        // Times formatted from zero let observers redraw the time display and seek bar after a
        // reset.
        PlaybackEvent message = new PlaybackEvent()
                .setProgressUpdate(true)
                .setElapsedTime(HashUtil.formatDuration(0))
                .setTotalTime(HashUtil.formatDuration(0))
                .setProgress(HashUtil.percentOf(0, 0));
        setChanged();
        notifyObservers(message);
    }
}
