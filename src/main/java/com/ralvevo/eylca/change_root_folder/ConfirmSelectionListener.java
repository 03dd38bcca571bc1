/*
 * Handles the confirm button: it validates the browser's current folder and, if the folder passes,
 * saves it as the root folder in the app's private preferences and closes the picker with a
 * success result. Every failed check, and any exception during the save, ends in an alert and
 * leaves the picker open.
 */
package com.ralvevo.eylca.change_root_folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.tools.DialogHelper;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;

class ConfirmSelectionListener implements View.OnClickListener{
	
	final ChangeRootFolderActivity activity;
	
	ConfirmSelectionListener(ChangeRootFolderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		File currentDir = activity.browser.getCurrentDir();
		if(currentDir!=null){
			// A folder that is not both readable and writable gets a distinct not-accessible
			// alert.
			if(!currentDir.canRead() || !currentDir.canWrite()){
				DialogHelper.showAlert(activity, BaseApp.getAppContext().getResources().getString(R.string.folder_not_accessible), 
						BaseApp.getAppContext().getResources().getString(R.string.folder_not_accessible_message));
			}else{
				Boolean rootAccess = activity.browser.getRootAccess();
				try{
					// Both root access and the storage helper's writable-directory check must
					// hold, so rootAccess is true here and the stored flag is the string "true".
					if(rootAccess && StorageUtils.isWritableDirectory(currentDir)){
						SharedPreferences settings = BaseApp.getAppContext().getSharedPreferences(Settings.prefsName, Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString(Settings.prefRootFolder, currentDir.getAbsolutePath());
						editor.putString(Settings.prefRootAccess, rootAccess.toString());
						// commit writes synchronously, so the preference is stored before the
						// result reaches the caller.
						editor.commit();
						Toast.makeText(activity, R.string.root_folder_saved, Toast.LENGTH_LONG).show();
						Intent intent=new Intent();
				        intent.putExtra(Settings.extraRootFolderSaved, new Boolean(true).toString());
				        activity.setResult(Activity.RESULT_OK,intent);
				        activity.finish();
					}else{
						DialogHelper.showAlert(activity, activity.getResources().getString(R.string.invalid_folder), 
								activity.getResources().getString(R.string.invalid_folder_message));
					}
				}catch(Exception e){
					DialogHelper.showAlert(activity, activity.getResources().getString(R.string.invalid_folder), 
							activity.getResources().getString(R.string.invalid_folder_message));
				}
			}
		}else{
			DialogHelper.showAlert(activity, activity.getResources().getString(R.string.invalid_folder), 
					activity.getResources().getString(R.string.invalid_folder_message));
		}
	}
	
}
