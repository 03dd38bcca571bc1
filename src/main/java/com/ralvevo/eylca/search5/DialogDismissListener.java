/*
 * Positive-button handler for the download-error alert built in SearchFragment.update; it closes
 * only that alert and leaves the item dialog and player alone.
 */
package com.ralvevo.eylca.search5;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final SearchFragment fragment;

    DialogDismissListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

}
