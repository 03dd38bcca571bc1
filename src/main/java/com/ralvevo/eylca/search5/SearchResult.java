package com.ralvevo.eylca.search5;

import com.ralvevo.eylca.model.Song;

public class SearchResult {
	Boolean success;
	Boolean retry;
	Boolean partial;
	Boolean completed;
	Boolean hasMore;
	Song[] songs;
	String[] urls;
	String message;
	String artist;
	Integer index;
	Integer totalCount;

	public SearchResult setSuccess(boolean success) {
		this.success = success;
		return this;
	}

	public SearchResult setSuccessFlag(Boolean success) {
		this.success = success;
		return this;
	}

	public Boolean getSuccess() {
		return success;
	}

	public Boolean isSuccess() {
		return success;
	}

	public SearchResult setRetry(Boolean retry) {
		this.retry = retry;
		return this;
	}

	public Boolean getRetry() {
		return retry;
	}

	public SearchResult setPartial(Boolean partial) {
		this.partial = partial;
		return this;
	}

	public Boolean getPartial() {
		return partial;
	}

	public SearchResult setCompleted(Boolean completed) {
		this.completed = completed;
		return this;
	}

	public Boolean getCompleted() {
		return completed;
	}

	public SearchResult setHasMore(Boolean hasMore) {
		this.hasMore = hasMore;
		return this;
	}

	public Boolean getHasMore() {
		return hasMore;
	}

	public SearchResult setIndex(Integer index) {
		this.index = index;
		return this;
	}

	public Integer getIndex() {
		return index;
	}

	public SearchResult setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
		return this;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public SearchResult setMessage(String message) {
		this.message = message;
		return this;
	}

	public String getMessage() {
		return message;
	}

	public SearchResult setArtist(String artist) {
		this.artist = artist;
		return this;
	}

	public String getArtist() {
		return artist;
	}

	public SearchResult setSongs(Song[] songs) {
		this.songs = songs;
		return this;
	}

	public SearchResult setUrls(String[] urls) {
		this.urls = urls;
		return this;
	}

	public Song[] getSongs() {
		return songs;
	}

	public String[] getUrls() {
		return urls;
	}
}
