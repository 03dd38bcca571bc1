package com.ralvevo.eylca.download;

import android.view.MenuItem;

import java.io.File;

public class DownloadOptions {

	public DownloadOptions setLoaded(Boolean loaded) {
		this.loaded = loaded;
		return this;
	}

	public DownloadOptions setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
		return this;
	}

	public DownloadOptions setFiles(File[] files) {
		this.files = files;
		return this;
	}

	public Boolean getLoaded() {
		return loaded;
	}

	private File[] files;
	private Boolean loaded;
	private Boolean createFolderFailed;
	private Boolean showMessage;
	private Boolean renameFailed;
	private Boolean cacheable;
	private Boolean deleting;
	private Boolean failed;
	private MenuItem menuItem;
	private String messageTitle;
	private String messageBody;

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

	public DownloadOptions setDeleting(Boolean deleting) {
		this.deleting = deleting;
		return this;
	}

	public DownloadOptions setMessageBody(String messageBody) {
		this.messageBody = messageBody;
		return this;
	}

	/**
	 * @return the deleting
	 */
	public Boolean getDeleting() {
		return deleting;
	}

	/**
	 * @return the createFolderFailed
	 */
	public Boolean getCreateFolderFailed() {
		return createFolderFailed;
	}

	/**
	 * @param createFolderFailed
	 *            the createFolderFailed to set
	 */
	public DownloadOptions setCreateFolderFailed(Boolean createFolderFailed) {
		this.createFolderFailed = createFolderFailed;
		return this;
	}

	/**
	 * @return the failed
	 */
	public Boolean getFailed() {
		return failed;
	}

	/**
	 * @param failed
	 *            the failed to set
	 */
	public DownloadOptions setFailed(Boolean failed) {
		this.failed = failed;
		return this;
	}

	/**
	 * @return the renameFailed
	 */
	public Boolean getRenameFailed() {
		return renameFailed;
	}

	/**
	 * @return the files
	 */
	public File[] getFiles() {
		return files;
	}

	/**
	 * @param renameFailed
	 *            the renameFailed to set
	 */
	public DownloadOptions setRenameFailed(Boolean renameFailed) {
		this.renameFailed = renameFailed;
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
	 * @return the showMessage
	 */
	public Boolean getShowMessage() {
		return showMessage;
	}

	/**
	 * @param showMessage
	 *            the showMessage to set
	 */
	public DownloadOptions setShowMessage(Boolean showMessage) {
		this.showMessage = showMessage;
		return this;
	}

	/**
	 * @return the messageTitle
	 */
	public String getMessageTitle() {
		return messageTitle;
	}

	/**
	 * @return the messageBody
	 */
	public String getMessageBody() {
		return messageBody;
	}
}
