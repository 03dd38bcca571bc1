package com.ralvevo.eylca.ui;

import android.util.Log;

/**
 * Records the user's moves in the Browse and Playback tabs in the log.
 */
public class NavigationActions {

	private static final String TAG = "NavigationActions";

	public static void navigateToNewFolder() { Log.d(TAG, "new folder"); }
	public static void navigateToParent() { Log.d(TAG, "parent folder"); }
	public static void navigateToStart() { Log.d(TAG, "start folder"); }
	public static void onPlaylistCleared() { Log.d(TAG, "playlist cleared"); }
	public static void onPlaylistShuffled() { Log.d(TAG, "playlist shuffled"); }
}
