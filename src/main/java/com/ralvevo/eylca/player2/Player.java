/*
 * Wraps one Android MediaPlayer and reports its state to java.util.Observable observers as
 * PlayerEvent objects. play sets request headers, attaches fresh error, prepared and buffering
 * listeners, and prepares asynchronously. PreparedListener then starts playback and sets prepared,
 * which resume needs. While playing, a ProgressTicker reposts itself on the handler every 100 ms
 * until a pause, seek or reset removes it. Each notification calls setChanged right before
 * notifyObservers, because Observable delivers nothing otherwise.
 */
package com.ralvevo.eylca.player2;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.util.HashUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class Player  extends Observable implements Observer {

    /**
     * PreparedListener sets it and reset clears it; resume and resumeIfPaused do nothing while it
     * is false.
     */
    boolean prepared = false;
    /**
     * Only pauseIfPlaying sets it and only resumeIfPaused clears it; pause and resume leave it
     * unchanged.
     */
    private boolean paused = false;
    private Runnable progressTicker = new ProgressTicker(this);
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the Player, so ticker
     * runs happen on that thread.
     */
    Handler handler = new Handler();



    private void pauseIfPlaying() {
        if (isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            cancelProgress();
            PlayerEvent evt = new PlayerEvent().setPaused(true);
            setChanged();
            notifyObservers(evt);
        }
    }

    private void resumeIfPaused() {
        if (!isPlaying() && prepared && paused) {
            mediaPlayer.start();
            paused = false;
            scheduleProgress();
            PlayerEvent evt = new PlayerEvent().setStarted(true);
            setChanged();
            notifyObservers(evt);
        }
    }

    private void reset() {
        cancelProgress();
        // Observers get a progress event with zero times before anything else is loaded.
        clearProgress();
        prepared = false;
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        // This returns the MediaPlayer to its idle state, the only state in which setDataSource is
        // accepted.
        mediaPlayer.reset();
    }

    private void clearProgress() {
        PlayerEvent evt = new PlayerEvent()
                .setProgressUpdate(true)
                .setElapsedTime(HashUtil.formatDuration(0L))
                .setTotalTime(HashUtil.formatDuration(0L))
                .setPosition(HashUtil.percentOf(0L, 0L));
        setChanged();
        notifyObservers(evt);
    }

    final void scheduleProgress() {
        handler.postDelayed(progressTicker, 100);
    }

    // Re-declared so the listener classes of this package can mark the player as changed
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    @Override
    public void update(Observable arg0, Object arg1) { }

    public void seekTo(int progress) {
        // Removing the ticker first keeps a single chain; posting again without this would run two
        // in parallel.
        handler.removeCallbacks(progressTicker);
        // MediaPlayer seeks in milliseconds, so HashUtil.scaleByPercent converts the progress
        // value against the duration.
        int pos = HashUtil.scaleByPercent(progress, mediaPlayer.getDuration());
        this.mediaPlayer.seekTo(pos);
        scheduleProgress();
    }

    public void play(Song track) {

        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", ReportSender.userAgent);
        headers.put("Referer", track.getSourceUrl());

        try {
            // A malformed description throws here, before reset, and lands in the catch below.
            headers.put("Host", new URL(track.getDescription()).getHost());
            reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The listed characters stay unescaped, so the URL keeps its scheme, path and query
            // structure while others, such as spaces, are percent-encoded.
            mediaPlayer.setDataSource(BaseApp.getAppContext(), Uri.parse(Uri.encode(track.getDescription(), "!#$%&\\'()*+,/:;=?@[]~")), headers);
            // New listeners for each track tie error and prepared events to this track and restart
            // buffering reports.
            mediaPlayer.setOnErrorListener(new ErrorListener(this, track));
            mediaPlayer.setOnPreparedListener(new PreparedListener(this, track));
            mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
            // The call returns at once; PreparedListener or ErrorListener takes over when
            // preparation ends.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            PlayerEvent evt = new PlayerEvent().setError(true).setTrack(track);
            setChanged();
            notifyObservers(evt);
            reset();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            cancelProgress();
            PlayerEvent evt = new PlayerEvent().setPaused(true);
            setChanged();
            notifyObservers(evt);
        }
    }

    public void resume() {
        // Unlike resumeIfPaused, this ignores the paused flag, so it restarts any prepared player
        // that is not playing.
        if (!isPlaying() && prepared) {
            mediaPlayer.start();
            scheduleProgress();
            PlayerEvent evt = new PlayerEvent().setStarted(true);
            setChanged();
            notifyObservers(evt);
        }
    }

    public Boolean isPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    public void stop() {
        reset();
        PlayerEvent evt = new PlayerEvent().setStopped(true);
        setChanged();
        notifyObservers(evt);
        this.prepared = false;
    }

    public void release() {
        reset();
        mediaPlayer.release();
        // After release, only isPlaying tolerates the null; the other methods dereference
        // mediaPlayer.
        mediaPlayer = null;
    }

    public void cancelProgress() {
        handler.removeCallbacks(progressTicker);
    }

}
