/*
 * Static helpers that build and immediately show an Android AlertDialog with one OK button, whose
 * listener only dismisses the dialog. One helper uses fixed error title and message resources. The
 * other shows text supplied by the caller.
 */
package com.ralvevo.eylca.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.ralvevo.eylca.R;

public class Dialogs {
	
    public static void showErrorDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setMessage(R.string.txtAlertError).setTitle(R.string.txtTitleError);
        builder.setPositiveButton(R.string.Ok, new DismissClickListener());
        builder.show();
    }
    
    public static void showDialog(final Context context, final String title, final String message) {
        // If any argument is null, the call returns quietly and no dialog appears.
        if (context == null || title == null || message == null) {
            return;
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setTitle(title);
        builder.setPositiveButton(R.string.Ok, new DismissClickListener());
        builder.show();
    }

}
