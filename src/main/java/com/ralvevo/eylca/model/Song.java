/*
 * Holds one search result as a mutable, serializable value whose setters return the same object so
 * calls can be chained, as SearchTask does when it builds results. Equality looks only at the
 * description, so two songs with the same description count as one entry in sets and maps.
 * getSummary turns the description into a short display line, or a localized invalid-song message
 * when the url is missing.
 */
package com.ralvevo.eylca.model;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.search5.SearchEngine;

import java.io.Serializable;

/**
 * 音乐类
 *
 */
public class Song implements Serializable {

    private static final long serialVersionUID = 1L;

    private SearchEngine source;
    private String title;
    private String artist;
    private String host;
    private String url;
    private String description;
    private String sourceUrl;

    public Song() {
    }

    /**
     * Copies each of the seven field references, so the strings and the source are shared with the
     * given song; a null argument throws NullPointerException.
     */
    public Song(Song song) {
        this.title = song.getTitle();
        this.artist = song.getArtist();
        this.host = song.getHost();
        this.url = song.getUrl();
        this.description = song.getDescription();
        this.sourceUrl = song.getSourceUrl();
        this.source = song.getSource();
    }

    public Song setSource(SearchEngine source) {
        this.source = source;
        return this;
    }

    public Song setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Song setArtist(String artist) {
        this.artist = artist;
        return this;
    }

    public String getArtist() {
        return artist;
    }

    public Song setHost(String host) {
        this.host = host;
        return this;
    }

    public String getHost() {
        return host;
    }

    public Song setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Song setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public Song setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        return this;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public SearchEngine getSource() {
        return this.source;
    }

    @Override
    public boolean equals(Object obj) {
        // Two distinct songs are equal only when both descriptions are non-null and equal; if
        // either description is null they are not equal, even when both are null.
        boolean eq = false;
        if (obj != null) {
            if (obj == this) {
                eq = true;
            } else if (obj instanceof Song) {
                Song song = (Song) obj;
                // The inner test repeats the null checks, so the result rests only on comparing
                // the two descriptions.
                if (song.getDescription() != null && this.getDescription() != null)
                    if (song.getDescription() != null && this.getDescription() != null &&
                            song.getDescription().equals(this.getDescription()))
                        eq = true;
                    else
                        eq = false;
            }
        }

        return eq;
    }

    // Songs that are equal have the same description, so they hash alike.
    @Override
    public int hashCode() {
        return description == null ? 0 : description.hashCode();
    }

    public String getSummary() {
        String mesg = "";

        // A null url, or a url that already holds the invalid-song message text, makes the summary
        // that message.
        if (this.url == null || this.url.equals(BaseApp.getAppContext().getResources().getString(R.string.invalid_song_message))) {
            mesg = BaseApp.getAppContext().getResources().getString(R.string.invalid_song_message);
        } else {
            // Descriptions over 70 characters become the first 50, five dots and the last 10; e.g.
            // a 100-character description gives 50 + 5 + 10 = 65 characters.
            if (this.description != null && this.description.length() > 70) {
                String summary = this.description.substring(0, 50);
                summary += ".....";
                summary += this.description.substring(this.description.length() - 10);

                mesg = summary;
            } else {
                // Short or null descriptions pass through unchanged, so the summary can be null.
                mesg = this.description;
            }
        }
        return mesg;
    }

}
