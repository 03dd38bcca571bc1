/*
 * Handles the rate prompt's accept button. It records in preferences that the user was prompted,
 * so TabLayoutActivity stops offering the prompt, then opens the app's store page through a market
 * link built from the package name.
 */
package com.ralvevo.eylca.tabs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.net.Settings;

class RateAppListener implements DialogInterface.OnClickListener {
    final TabLayoutActivity activity;
    private final SharedPreferences.Editor editor;

    RateAppListener(TabLayoutActivity tabLayoutActivity, SharedPreferences.Editor editor) {
        activity = tabLayoutActivity;
        this.editor = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The flag is stored and committed before the store is opened, so it holds even when no
        // app can handle the link.
        editor.putBoolean(Settings.prefRatePrompted, true);
        editor.commit();
        Uri uri = Uri.parse("market://details?id="
                + BaseApp.getAppContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With no app for the store link the prompt only closes.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
