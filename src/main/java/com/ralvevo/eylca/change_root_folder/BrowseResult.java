/*
 * Carries the outcome of one folder-browser action to its observer. On success it holds the listed
 * child folders and whether the view is at the storage root. Otherwise it says which feedback to
 * show: a create-folder alert, the restart flag (shown as an error dialog), or a titled message.
 * Setters return this, so a result is built in one chained expression, e.g. new
 * BrowseResult().setSuccess(true).setFiles(...).setAtRoot(true).
 */
package com.ralvevo.eylca.change_root_folder;

import java.io.File;

public class BrowseResult {
	
	private File[] files;
	/**
	 * The flags are boxed and start null, and readers treat null the same as false, so a result
	 * only sets the flags that apply.
	 */
	private Boolean success;
	private Boolean atRoot;
	private Boolean showRestart;
	private Boolean showAlert;
	private Boolean showMessage;
	private String messageTitle;
	private String messageBody;

	public BrowseResult setSuccess(Boolean success) {
		this.success = success;
		return this;
	}

	public BrowseResult setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
		return this;
	}

	public BrowseResult setFiles(File[] files) {
		this.files = files;
		return this;
	}

	public Boolean getSuccess() {
		return success;
	}


	public BrowseResult setShowAlert(Boolean showAlert) {
		this.showAlert = showAlert;
		return this;
	}

	public BrowseResult setMessageBody(String messageBody) {
		this.messageBody = messageBody;
		return this;
	}

	public Boolean getShowAlert() {
		return showAlert;
	}

	public BrowseResult setShowRestart(Boolean showRestart) {
		this.showRestart = showRestart;
		return this;
	}

	public Boolean getShowRestart() {
		return showRestart;
	}

	public BrowseResult setAtRoot(Boolean atRoot) {
		this.atRoot = atRoot;
		return this;
	}

	public File[] getFiles() {
		return files;
	}

	public BrowseResult setShowMessage(Boolean showMessage) {
		this.showMessage = showMessage;
		return this;
	}

	public Boolean getAtRoot() {
		return atRoot;
	}

	public Boolean getShowMessage() {
		return showMessage;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public String getMessageBody() {
		return messageBody;
	}
}
