/*
 * Browses music storage and reports results to Observers, mostly as DownloadOptions objects.
 * currentDirectory is the state the operations share: openFolder or openStartFolder set it,
 * openParentFolder moves it up, and reload, createFolder, rename and the delete methods list it
 * afterwards. Changes to files are mirrored in the MediaStore through MediaScanner, removing old
 * paths and scanning new ones. Deletions first notify a deleting state with the affected files,
 * then a refreshed listing. startDownload sends songs to SongDownloader or DownloadExecutor, and
 * onDone forwards only finished or failed results, so observers must handle DownloadOptions,
 * DownloadStatus and DownloadResult.
 */
package com.ralvevo.eylca.download;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.callback.ResultCallback;
import com.ralvevo.eylca.callback.ResultProcessor;
import com.ralvevo.eylca.error.EngineException;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search.impl.SongDownloader;
import com.ralvevo.eylca.util.MediaScanner;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Observable;

public class FileManager extends Observable implements ResultCallback {
	/**
	 * Null until a folder opens; while null, reload and createFolder report failure.
	 */
	private File currentDirectory;
	/**
	 * Handles only songs whose source is GVS_SEARCH_ENGINE.
	 */
	private ResultProcessor gvsDownloader = new SongDownloader();
	/**
	 * Handles songs from every other source.
	 */
	private ResultProcessor downloader = new DownloadExecutor();

	public File getCurrentDirectory() { return currentDirectory; }

	public void openFolder(File dir) {
		DownloadOptions st;
		if (dir.exists() && dir.isDirectory()) {
			currentDirectory = dir;
			// A valid directory becomes current only here; a missing path or a plain file leaves
			// currentDirectory unchanged and reports failure.
			st = new DownloadOptions().setLoaded(true).setFiles(StorageUtils.listMusicFiles(dir));
		} else {
			st = new DownloadOptions().setFailed(true);
		}
		setChanged();
		notifyObservers(st);
	}

	/**
	 * Renames a file or folder in place and keeps the MediaStore in step; for a folder, every
	 * contained file's old path is collected before the rename, since those paths no longer exist
	 * afterwards.
	 */
	public void rename(File from, String name) {
		MediaScanner scanner = new MediaScanner();
		ArrayList<File> files = new ArrayList<File>();
		// Stays empty for a folder, which sends the success path into the per-file branch only for
		// a renamed plain file.
		String absFrom = "";
		if (from.isDirectory())
			StorageUtils.collectFiles(from, files);
		else absFrom = from.getAbsolutePath();
		// The new name is placed beside the original, in the same parent folder.
		File to = new File(from.getParentFile().getAbsolutePath() + File.separator + name);
		DownloadOptions st;
		// renameTo would replace another file already under the new name.
		if ((to.equals(from) || !to.exists()) && from.renameTo(to)) {
			if (to.isDirectory()) {
				ArrayList<String> paths = new ArrayList<String>();
				for (File f : files) {
					paths.add(f.getAbsolutePath());
				}
				scanner.deleteFromMediaStore(paths.toArray(new String[paths.size()]));
				files.clear();
				StorageUtils.collectFiles(to, files);
				paths.clear();
				for (File f : files) {
					paths.add(f.getAbsolutePath());
				}
				// After the old entries are removed, the folder is walked again under its new name
				// and every file is scanned, for example "Old/a.mp3" is removed and "New/a.mp3"
				// added.
				scanner.scanFiles(paths.toArray(new String[paths.size()]));
			} else {
				if (!absFrom.equals("")) {
					scanner.deleteFromMediaStore(new String[]{absFrom});
					scanner.scanFiles(new String[]{to.getAbsolutePath()});
				}
			}
			// The refreshed listing is of currentDirectory, not of the renamed item's parent.
			st = new DownloadOptions().setLoaded(true).setFiles(StorageUtils.listMusicFiles(currentDirectory));
		} else {
			st = new DownloadOptions().setRenameFailed(true);
		}
		setChanged();
		notifyObservers(st);
	}

	public void createFolder(String name) {
		DownloadOptions st;
		if (currentDirectory != null) {
			File f = new File(currentDirectory.getAbsolutePath() + File.separator + name);
			// mkdir creates one level only, so it fails if the name already exists or the parent
			// is missing.
			if (f.mkdir())
				st = new DownloadOptions().setLoaded(true).setFiles(StorageUtils.listMusicFiles(currentDirectory));
			else st = new DownloadOptions().setCreateFolderFailed(true);
		} else st = new DownloadOptions().setFailed(true);
		setChanged();
		notifyObservers(st);
	}

	public void openStartFolder() {
		DownloadOptions st;
		try {
			Pair<String, Boolean> spair = StorageUtils.getPreferredStorageDir();
			File f = new File(spair.getFirst());
			if (f.exists()) {
				currentDirectory = f;
				st = new DownloadOptions().setLoaded(true).setFiles(StorageUtils.listMusicFiles(f));
			} else
				st = new DownloadOptions().setShowMessage(true).setMessageTitle(
						BaseApp.getAppContext().getResources().getString(R.string.dl_inv_dir))
						.setMessageBody(BaseApp.getAppContext().getResources().getString(R.string.err_acc_dir));
		} catch (Exception e) {
			st = new DownloadOptions().setFailed(true);
		}
		setChanged();
		notifyObservers(st);
	}

	public void deleteFolder(File dir) {
		DownloadOptions st;
		if (dir.exists() && dir.isDirectory()) {
			ArrayList<File> files = new ArrayList<File>();
			// Files are collected before deletion so observers can be told which ones go and their
			// paths can be removed from the MediaStore afterwards.
			StorageUtils.collectFiles(dir, files);
			DownloadOptions st2 = new DownloadOptions().setDeleting(true).setFiles(files.toArray(new File[files.size()]));
			setChanged();
			notifyObservers(st2);
			StorageUtils.deleteRecursively(dir);
			ArrayList<String> paths = new ArrayList<String>();
			for (File f : files) {
				paths.add(f.getAbsolutePath());
			}
			MediaScanner scanner = new MediaScanner();
			scanner.deleteFromMediaStore(paths.toArray(new String[paths.size()]));
			st = new DownloadOptions().setLoaded(true).setFiles(StorageUtils.listMusicFiles(currentDirectory));
		} else st = new DownloadOptions().setFailed(true);
		setChanged();
		notifyObservers(st);
	}

	public void reload() {
		DownloadOptions st;
		if (currentDirectory != null) {
			st = new DownloadOptions().setLoaded(true).setFiles(StorageUtils.listMusicFiles(currentDirectory));
		} else st = new DownloadOptions().setFailed(true);
		setChanged();
		notifyObservers(st);
	}

	public void deleteFile(File file) {
		DownloadOptions st;
		if (file.exists() && file.isFile()) {
			DownloadOptions st2 = new DownloadOptions().setDeleting(true).setFiles(new File[]{file});
			setChanged();
			notifyObservers(st2);
			// The MediaStore entry is removed only after the file itself has been deleted.
			file.delete();
			MediaScanner scanner = new MediaScanner();
			scanner.deleteFromMediaStore(new String[]{file.getAbsolutePath()});
			st = new DownloadOptions().setLoaded(true).setFiles(StorageUtils.listMusicFiles(currentDirectory));
		} else st = new DownloadOptions().setFailed(true);
		setChanged();
		notifyObservers(st);
	}

	public void openParentFolder() {
		try {
			// The root storage directory bounds upward navigation.
			Pair<String, Boolean> spair = StorageUtils.getRootStorageDir();
			File f = new File(spair.getFirst());
			if (f.exists()) {
				// At the root, or with no folder open, nothing changes and observers receive no
				// notification.
				if (currentDirectory != null && !currentDirectory.equals(f)) {
					currentDirectory = currentDirectory.getParentFile();
					DownloadOptions st = new DownloadOptions().setLoaded(true).setFiles(StorageUtils.listMusicFiles(currentDirectory));
					setChanged();
					notifyObservers(st);
				}
			}else {
				DownloadOptions st = new DownloadOptions().setShowMessage(true).setMessageTitle(
						BaseApp.getAppContext().getResources().getString(R.string.dl_inv_dir))
						.setMessageBody(BaseApp.getAppContext().getResources().getString(R.string.err_acc_dir));
				setChanged();
				notifyObservers(st);
			}
		} catch (Exception e) {
			DownloadOptions st = new DownloadOptions().setFailed(true);
			setChanged();
			notifyObservers(st);
		}
	}

	/**
	 * A successful start notifies nobody; results arrive later through onDone.
	 */
	public void startDownload(final Song song) {
		try {
			switch (song.getSource()) {
				case GVS_SEARCH_ENGINE:
					gvsDownloader.process(song, this);
					break;

				default:
					downloader.process(song, this);
			}
		} catch (EngineException e) {
			// An EngineException is reported as DownloadStatus.ERROR itself, not wrapped in a
			// DownloadResult.
			setChanged();
			notifyObservers(DownloadStatus.ERROR);
		}
	}
	
	@Override
	public void onDone(DownloadResult result) {
		// Results with any other status are dropped without notifying observers.
		if (result.getStatus().equals(DownloadStatus.ERROR) || result.getStatus().equals(DownloadStatus.FINISHED)) {
			setChanged();
			notifyObservers(result);
		}
	}

}
