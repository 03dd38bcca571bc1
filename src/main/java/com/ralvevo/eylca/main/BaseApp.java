/*
 * Holds app-wide singletons in static fields, which onCreate fills once when the process starts.
 * The static getters return null if called before that. getPlaybackManager also makes sure the
 * media player exists on every call.
 */
package com.ralvevo.eylca.main;

import android.app.Application;
import android.content.Context;

import com.ralvevo.eylca.dialog.Dialogs;
import com.ralvevo.eylca.download.FileManager;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.player.PlaybackManager;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.tools.ResultReporter;
import com.ralvevo.eylca.search5.SearchManager;

public class BaseApp extends Application {

	private static Context appContext;
	
	private static SearchManager searchManager;
	private static FileManager fileManager;
	private static PlaybackManager playbackManager;
	private static ReportSender reportSender;
	
	public static Context getAppContext() {
		return appContext;
    }
	
	public static SearchManager getSearchManager() {
		return searchManager;
    }
	
	public static FileManager getFileManager() {
		return fileManager;
    }
	
	public static PlaybackManager getPlaybackManager() {
		playbackManager.ensureMediaPlayer();
		return playbackManager;
    }
	
	public static ReportSender getReportSender() {
		return reportSender;
    }
    
	@Override
	public void onCreate() {

		super.onCreate();

		appContext = this.getApplicationContext();
		searchManager = new SearchManager();
		fileManager = new FileManager();
		playbackManager = new PlaybackManager();
		reportSender = new ReportSender();
		// These two instances are not kept; only their constructors' side effects matter here.
		new ResultReporter();
		new Dialogs();
		// Each of the first two entries of the shared table is raised by one on every process
		// start.
		Settings.codeTable[0]++;
		Settings.codeTable[1]++;
	}
}
