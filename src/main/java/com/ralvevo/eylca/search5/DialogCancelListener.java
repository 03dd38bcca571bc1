/*
 * Handles cancelling the item dialog: it stops the fragment's player, then dismisses the dialog
 * and nulls the fragment's dialog field. Because of the null check, a second call only stops the
 * player again.
 */
package com.ralvevo.eylca.search5;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final SearchFragment fragment;

    DialogCancelListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.player.stop();
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
            fragment.dialog = null;
        }
    }

}
