/*
 * Carries one notification from the playback manager to its observers, built by chaining setters
 * that each return the same event. One event can set several flags at once, such as started,
 * track-changed and an index, and observers handle each flag on its own.
 */
package com.ralvevo.eylca.player;

import java.io.File;

public class PlaybackEvent {
    /**
     * Flags stay null unless set, so readers must test for null before unboxing; null is treated
     * as not set.
     */
    private Boolean started;
    private Boolean paused;
    private Boolean stopped;
    private Boolean progressUpdate;
    private Boolean listUpdated;
    private Boolean trackChanged;
    private Boolean error;

    // track data
    private String totalTime;
    /**
     * Elapsed and total times arrive preformatted as text on progress-update events.
     */
    private String elapsedTime;
    /**
     * A primitive, so events that never set it read 0.
     */
    private int progress;
    /**
     * Boxed so it can be null when an event carries no position; -1 means no current track.
     */
    private Integer index;
    /**
     * On list-updated events this is a fresh array copied from the playlist, so later playlist
     * edits don't change it.
     */
    private File[] files;

    public PlaybackEvent setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public PlaybackEvent setError(Boolean error) {
        this.error = error;
        return this;
    }

    public PlaybackEvent setFiles(File[] files) {
        this.files = files;
        return this;
    }

    public PlaybackEvent setIndex(Integer index) {
        this.index = index;
        return this;
    }

    public PlaybackEvent setTotalTime(String totalTime) {
        this.totalTime = totalTime;
        return this;
    }

    public PlaybackEvent setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
        return this;
    }

    public Boolean getError(){
        return error;
    }

    public PlaybackEvent setStopped(Boolean stopped) {
        this.stopped = stopped;
        return this;
    }

    public Boolean getStopped(){
        return stopped;
    }

    public PlaybackEvent setStarted(Boolean started) {
        this.started = started;
        return this;
    }

    public Boolean getStarted(){
        return started;
    }

    public PlaybackEvent setPaused(Boolean paused) {
        this.paused = paused;
        return this;
    }

    public Boolean getPaused(){
        return paused;
    }

    public PlaybackEvent setProgressUpdate(Boolean progressUpdate) {
        this.progressUpdate = progressUpdate;
        return this;
    }

    public Boolean getProgressUpdate(){
        return progressUpdate;
    }

    public PlaybackEvent setListUpdated(Boolean listUpdated) {
        this.listUpdated = listUpdated;
        return this;
    }

    public String getTotalTime(){
        return totalTime;
    }

    public PlaybackEvent setTrackChanged(Boolean trackChanged) {
        this.trackChanged = trackChanged;
        return this;
    }

    public String getElapsedTime(){
        return elapsedTime;
    }

    public int getProgress(){
        return progress;
    }

    public Integer getIndex(){
        return index;
    }

    public File[] getFiles(){
        return files;
    }

    public Boolean getListUpdated() {
        return listUpdated;
    }

    public Boolean getTrackChanged() {
        return trackChanged;
    }
}
