package com.ralvevo.eylca.download;

import android.view.MenuItem;

import java.io.File;

public class DownloadOptions {

	public DownloadOptions setAutoStart(Boolean autoStart) {
		this.autoStart = autoStart;
		return this;
	}

	public DownloadOptions setFileName(String fileName) {
		this.fileName = fileName;
		return this;
	}

	public DownloadOptions setFiles(File[] files) {
		this.files = files;
		return this;
	}

	public Boolean getAutoStart() {
		return autoStart;
	}

	private File[] files;
	private Boolean autoStart;
	private Boolean keepPartial;
	private Boolean persistent;
	private Boolean resumable;
	private Boolean cacheable;
	private Boolean showNotification;
	private Boolean verbose;
	private MenuItem menuItem;
	private String fileName;
	private String title;

	/**
	 * @return the menuItem
	 */
	public MenuItem getMenuItem() {
		return menuItem;
	}

	public DownloadOptions setMenuItem(MenuItem item) {
		this.menuItem = item;
		return this;
	}

	public DownloadOptions setShowNotification(Boolean notification) {
		this.showNotification = notification;
		return this;
	}

	public DownloadOptions setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * @return the showNotification
	 */
	public Boolean getShowNotification() {
		return showNotification;
	}

	/**
	 * @return the keepPartial
	 */
	public Boolean getKeepPartial() {
		return keepPartial;
	}

	/**
	 * @param keepPartial
	 *            the keepPartial to set
	 */
	public DownloadOptions setKeepPartial(Boolean keepPartial) {
		this.keepPartial = keepPartial;
		return this;
	}

	/**
	 * @return the verbose
	 */
	public Boolean getVerbose() {
		return verbose;
	}

	/**
	 * @param verbose
	 *            the verbose to set
	 */
	public DownloadOptions setVerbose(Boolean verbose) {
		this.verbose = verbose;
		return this;
	}

	/**
	 * @return the resumable
	 */
	public Boolean getResumable() {
		return resumable;
	}

	/**
	 * @return the files
	 */
	public File[] getFiles() {
		return files;
	}

	/**
	 * @param resumable
	 *            the resumable to set
	 */
	public DownloadOptions setResumable(Boolean resumable) {
		this.resumable = resumable;
		return this;
	}

	/**
	 * @return the cacheable
	 */
	public Boolean getCacheable() {
		return cacheable;
	}

	/**
	 * @param cacheable
	 *            the cacheable to set
	 */
	public DownloadOptions setCacheable(Boolean cacheable) {
		this.cacheable = cacheable;
		return this;
	}

	/**
	 * @return the persistent
	 */
	public Boolean getPersistent() {
		return persistent;
	}

	/**
	 * @param persistent
	 *            the persistent to set
	 */
	public DownloadOptions setPersistent(Boolean persistent) {
		this.persistent = persistent;
		return this;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
}
