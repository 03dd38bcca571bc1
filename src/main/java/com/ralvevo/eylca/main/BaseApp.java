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

/**
 * Holds process-wide single instances that are created once in onCreate. The static getters return
 * null if they are called before the application object has been created.
 */
public class BaseApp extends Application {

	private static Context appContext;
	
	private static SearchManager settings;
	private static FileManager userSession;
	private static PlaybackManager library;
	private static ReportSender cache;
	
	public static Context getAppContext() {
		return appContext;
    }
	
	public static SearchManager getSettings() {
		return settings;
    }
	
	public static FileManager getUserSession() {
		return userSession;
    }
	
	public static PlaybackManager getLibrary() {
		// Every caller passes through ensureMediaPlayer before it gets the shared instance.
		library.ensureMediaPlayer();
		return library;
    }
	
	public static ReportSender getCache() {
		return cache;
    }
    
	@Override
	public void onCreate() {

		super.onCreate();

		appContext = this.getApplicationContext();
		settings = new SearchManager();
		userSession = new FileManager();
		library = new PlaybackManager();
		cache = new ReportSender();
		new ResultReporter();
		new Dialogs();
		Settings.codeTable[0]++;
		Settings.codeTable[1]++;
	}
}
