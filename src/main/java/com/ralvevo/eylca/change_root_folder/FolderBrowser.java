/*
 * Keeps the current directory of the folder picker and performs each navigation step, publishing
 * the outcome to observers as a BrowseResult instead of returning it. Each publishing path calls
 * setChanged before notifyObservers, since Observable delivers nothing otherwise. Directory paths
 * come from the storage helper's pairs: the first element is cast to a path string, and for the
 * root pair the second is the root-access flag. Listings include only children accepted by
 * DirectoryFilter.
 */
package com.ralvevo.eylca.change_root_folder;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.error.ParseException;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Observable;

public class FolderBrowser extends Observable{
	
	private File currentDir;
	private Boolean rootAccess;
	
	public FolderBrowser(){
		try {
			// A failure here leaves rootAccess null and publishes a restart result.
			rootAccess = (Boolean) StorageUtils.getRootStorageDir().getSecond();
		} catch (Exception e) {
			BrowseResult result = new BrowseResult().setShowRestart(true);
			setChanged();
			notifyObservers(result);
		}
	}
	
	private File[] listChildren(File directory){
		FilenameFilter filter = new DirectoryFilter(this);
		// listFiles returns null when the directory cannot be listed, and that null is passed on
		// as the result's files.
		return directory.listFiles(filter);	
	}
	
	public void loadRoot() {
		BrowseResult result;
		try{
			currentDir = new File((String) StorageUtils.getRootStorageDir().getFirst());
			result = new BrowseResult().setSuccess(true).setFiles(listChildren(currentDir)).setAtRoot(true);
		}catch(Exception e){
			result = new BrowseResult().setShowRestart(true);
		}
		setChanged();
		notifyObservers(result);
	}

	public void openFolder(File currentFile) {
		BrowseResult result;
		// A folder that vanished or is not a directory yields a restart result, and currentDir
		// stays unchanged.
		if(currentFile.exists() && currentFile.isDirectory()){
			currentDir = currentFile;
			result = new BrowseResult().setSuccess(true).setFiles(listChildren(currentDir));
		}else{
			result = new BrowseResult().setShowRestart(true);
		}
		setChanged();
		notifyObservers(result);
	}

	public void createFolder(String text) {
		BrowseResult result;
		if(currentDir!=null){
			// The name is appended to the current path as typed, e.g. /sdcard/Music plus Live
			// gives /sdcard/Music/Live. mkdir fails, for instance, if that path already exists or
			// the parent is not writable, which leads to the alert result.
			File newFolder = new File(currentDir.getAbsolutePath()+File.separator+text);
			if(newFolder.mkdir()){
				result = new BrowseResult().setSuccess(true).setFiles(listChildren(currentDir));
			}else{
				result = new BrowseResult().setShowAlert(true);
			}
		}else{
			result = new BrowseResult().setShowRestart(true);
		}
		setChanged();
		notifyObservers(result);
	}

	public void restoreRootFolder() {
		BrowseResult result;
		try {
			File preferred = new File((String) StorageUtils.getPreferredStorageDir().getFirst());
			File rootDir = new File((String) StorageUtils.getRootStorageDir().getFirst());
			if(preferred.exists()){
				currentDir = preferred;
				result = new BrowseResult().setSuccess(true).setFiles(listChildren(currentDir));
				// Up is disabled only when the preferred folder is the root itself.
				if(preferred.equals(rootDir)){
					result.setAtRoot(true);
				}
			}else{
				result = new BrowseResult().setShowMessage(true).setMessageTitle(BaseApp.getAppContext().getResources().getString(R.string.missing_root_folder))
							.setMessageBody(BaseApp.getAppContext().getResources().getString(R.string.missing_root_folder_message));
			}
		} catch (ParseException e) {
			result = new BrowseResult().setShowRestart(true);
		}
		setChanged();
		notifyObservers(result);
	}

	public File getCurrentDir() {
		return currentDir;
	}

	public Boolean getRootAccess() {
		return rootAccess;
	}

	public void goToParent() {
		BrowseResult result;
		try {
			File rootDir = new File((String) StorageUtils.getRootStorageDir().getFirst());
			if(rootDir.exists()){
				// At the root, or before any folder is loaded, nothing happens and no result is
				// published.
				if(currentDir!=null && !currentDir.equals(rootDir)){
					currentDir = currentDir.getParentFile();
					result = new BrowseResult().setSuccess(true).setFiles(listChildren(currentDir));
					if(currentDir.equals(rootDir)){
						result.setAtRoot(true);
					}
					setChanged();
					notifyObservers(result);
				}
			}else{
				result = new BrowseResult().setShowMessage(true).setMessageTitle(BaseApp.getAppContext().getResources().getString(R.string.missing_root_folder))
						.setMessageBody(BaseApp.getAppContext().getResources().getString(R.string.missing_root_folder_message));
				setChanged();
				notifyObservers(result);
			}
		} catch (Exception e) {
			result = new BrowseResult().setShowRestart(true);
			setChanged();
			notifyObservers(result);
		}
	}
	
}
