/*
 * OK button of the item dialog: stops playback, then dismisses the dialog and nulls the fragment's
 * reference, the same steps DialogCancelListener takes when the dialog is cancelled.
 */
package com.ralvevo.eylca.search5;

import android.view.View;

class DialogOkClickListener implements android.view.View.OnClickListener {

    final SearchFragment fragment;

    DialogOkClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.player.stop();
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
            fragment.dialog = null;
        }
    }

}
