/*
 * Closes the dialog whose button was pressed and does nothing else; TabLayoutActivity uses it for
 * the rate prompt's negative button.
 */
package com.ralvevo.eylca.tabs;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final TabLayoutActivity activity;

    DismissListener(TabLayoutActivity tabLayoutActivity) {
        activity = tabLayoutActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
