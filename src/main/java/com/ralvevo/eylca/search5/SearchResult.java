/*
 * Carries one search update from SearchManager to its observers, and every setter returns this so
 * an update is built in one chained expression.
 */
package com.ralvevo.eylca.search5;

import com.ralvevo.eylca.model.Song;

public class SearchResult {
	/**
	 * All fields are boxed so null means not set; observers can tell update kinds apart by which
	 * fields are filled, e.g. a title list sets only partial and titles.
	 */
	Boolean success;
	Boolean retry;
	Boolean partial;
	Boolean completed;
	Boolean hasMore;
	Song[] songs;
	String[] titles;
	String message;
	String query;
	Integer pageSize;
	Integer engineIndex;

	/**
	 * Takes a primitive, so it cannot clear success to null; setSuccessFlag can.
	 */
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

	/**
	 * Returns the same field as getSuccess, which may be null, so unboxing it unchecked throws.
	 */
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

	/**
	 * Count from a single source, while songs holds the merged list.
	 */
	public SearchResult setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public SearchResult setEngineIndex(Integer engineIndex) {
		this.engineIndex = engineIndex;
		return this;
	}

	public Integer getEngineIndex() {
		return engineIndex;
	}

	public SearchResult setMessage(String message) {
		this.message = message;
		return this;
	}

	public String getMessage() {
		return message;
	}

	public SearchResult setQuery(String query) {
		this.query = query;
		return this;
	}

	public String getQuery() {
		return query;
	}

	public SearchResult setSongs(Song[] songs) {
		this.songs = songs;
		return this;
	}

	public SearchResult setTitles(String[] titles) {
		this.titles = titles;
		return this;
	}

	public Song[] getSongs() {
		return songs;
	}

	public String[] getTitles() {
		return titles;
	}
}
