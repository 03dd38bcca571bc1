/*
 * Carries one Player notification through Observable.notifyObservers. Each setter returns the
 * event itself, so a sender builds it in one chained expression. Observers tell the kinds apart by
 * which Boolean getter is non-null.
 */
package com.ralvevo.eylca.player2;

import com.ralvevo.eylca.model.Song;

/**
 * One notice from Player. Only the flags the sender sets are non-null, so unboxing a getter such
 * as isPaused() without a null check can throw a NullPointerException. Progress events carry the
 * elapsed time, the total time and, as position, the percentage. bufferPercent and position stay 0
 * unless set.
 */
public class PlayerEvent {

    /**
     * Set by PreparedListener when playback starts, and by resume and resumeIfPaused.
     */
    private Boolean started;
    /**
     * Set by Player.stop.
     */
    private Boolean stopped;
    /**
     * Set by pause and pauseIfPlaying.
     */
    private Boolean paused;
    /**
     * Set by ProgressTicker every 100 ms, and by Player.reset with both times formatted from zero.
     */
    private Boolean progressUpdate;
    /**
     * Set by BufferingListener together with bufferPercent.
     */
    private Boolean buffering;
    /**
     * Set together with the failing track by ErrorListener and by Player.play when setup throws.
     */
    private Boolean error;
    /**
     * Set by PreparedListener together with started and the track.
     */
    private Boolean prepared;
    /**
     * The percent MediaPlayer passes to the buffering callback.
     */
    private int bufferPercent;
    /**
     * Computed by HashUtil.percentOf from the current position and the duration, both in
     * milliseconds.
     */
    private int position;
    /**
     * Text from HashUtil.formatDuration applied to the duration in milliseconds.
     */
    private String totalTime;
    /**
     * Filled on error and prepared events and null on the others.
     */
    private Song track;
    /**
     * Text from HashUtil.formatDuration applied to the current position in milliseconds.
     */
    private String elapsedTime;

    public PlayerEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public PlayerEvent setTrack(Song track) {
        this.track = track;
        return this;
    }

    public PlayerEvent setError(Boolean error) {
        this.error = error;
        return this;
    }

    public PlayerEvent setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
        return this;
    }

    public Boolean getError() {
        return error;
    }

    public PlayerEvent setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
        return this;
    }

    public PlayerEvent setStarted(Boolean started) {
        this.started = started;
        return this;
    }

    public PlayerEvent setTotalTime(String totalTime) {
        this.totalTime = totalTime;
        return this;
    }

    public Boolean isStarted() {
        return started;
    }

    public PlayerEvent setProgressUpdate(Boolean progressUpdate) {
        this.progressUpdate = progressUpdate;
        return this;
    }

    public Boolean isProgressUpdate() {
        return progressUpdate;
    }

    public PlayerEvent setStopped(Boolean stopped) {
        this.stopped = stopped;
        return this;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public PlayerEvent setPaused(Boolean paused) {
        this.paused = paused;
        return this;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public int getPosition() {
        return position;
    }

    public PlayerEvent setPrepared(Boolean prepared) {
        this.prepared = prepared;
        return this;
    }

    public PlayerEvent setBuffering(Boolean buffering) {
        this.buffering = buffering;
        return this;
    }

    public Boolean isStopped() {
        return stopped;
    }

    public Boolean isPaused() {
        return paused;
    }

    public Song getTrack() {
        return track;
    }

    public Boolean isPrepared() {
        return prepared;
    }

    public Boolean isBuffering() {
        return buffering;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }
}
