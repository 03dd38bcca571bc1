/*
 * OK-button handler used by DialogHelper.showAlert. It only dismisses the dialog.
 */
package com.ralvevo.eylca.tools;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener() {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
