/*
 * Package-private click listener that closes the dialog it is attached to, whichever button was
 * pressed.
 */
package com.ralvevo.eylca.dialog;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

}
