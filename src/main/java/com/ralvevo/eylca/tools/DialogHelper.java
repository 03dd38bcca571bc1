/*
 * Shows an alert with the given title and message and an OK button that dismisses it. If the
 * context, title or message is null, nothing is shown.
 */
package com.ralvevo.eylca.tools;

import android.app.AlertDialog;
import android.content.Context;

import com.ralvevo.eylca.R;

public class DialogHelper {
    public static void showAlert(Context context, String title, String message) {
        if (context != null && title != null && message != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message).setTitle(title);
            builder.setPositiveButton(R.string.ok, new DismissClickListener());
            builder.show();
        }
    }
}
