package com.ralvevo.eylca.net;

/**
 * The app's fixed names and values: preference keys, intent extras, tab tags, request headers and
 * ad units. A key that is written under one name and read under another holds one value.
 */
public class Settings {

	// Preferences that StorageUtils reads and ChangeRootFolderActivity writes
	public static final String PREFS_NAME = "settings";
	public static final String prefsName = PREFS_NAME;
	public static final String PREF_STORAGE_DIR = "storage_dir";
	public static final String prefRootFolder = PREF_STORAGE_DIR;
	public static final String PREF_PHONE_STORAGE = "phone_storage";
	public static final String prefRootAccess = PREF_PHONE_STORAGE;
	/** Address of the app's settings service, read by ReportSender; empty keeps the defaults. */
	public static final String prefServiceUrl = "service_url";

	// TabLayoutActivity's own preferences
	public static final String prefDownloadCount = "download_count";
	public static final String prefRatePrompted = "rate_prompted";

	// Extras that ChangeRootFolderActivity returns to TabLayoutActivity
	public static final String extraRootChanged = "root_changed";
	public static final String extraRootFolderSaved = extraRootChanged;
	public static final String extraInvalidDir = "invalid_dir";
	public static final String extraNoRootAccess = extraInvalidDir;

	public static final String searchTabTag = "search";
	public static final String downloadsTabTag = "downloads";
	public static final String playerTabTag = "player";

	public static final String adUnitId = "";
	public static final String bannerAdUnitId = "";
	public static final String interstitialAdUnitId = "";

	// Header values and referers the sources expect
	public static final String headerValue = "";
	public static final String abHeaderValue = "";
	public static final String kwoHeaderValue = "";
	public static final String mp5HeaderValue = "";
	public static final String REFERER_URL = "";
	public static final String refererUrl = "";
	public static final String referer = "";
	public static final String sguReferer = "";

	/** Web search for a file's name, which is appended URL-encoded. */
	public static final String searchUrl = "https://www.google.com/search?q=";
	public static final String RESPONSE_KEY = "";
	/** Suggestions that hold one of these are left out. */
	public static final String[] settingList = new String[0];

	public static int[] codeTable = new int[2];
	public static int[] counters = new int[9];
}
