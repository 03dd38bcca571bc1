/*
 * Screen for picking the folder the app treats as its root: it lists subfolders and lets the user
 * descend, go up, create a folder, confirm or cancel. A FolderBrowser does the navigation work,
 * and each of its actions notifies this activity, which redraws the list, the path text and the
 * button states from the delivered BrowseResult. The button listeners are small classes that hold
 * the activity and call into its browser field. On each resume the preferred folder is reloaded,
 * or the screen closes at once when root access is unavailable.
 */
package com.ralvevo.eylca.change_root_folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.ralvevo.eylca.R;
import com.ralvevo.eylca.dialog.Dialogs;
import com.ralvevo.eylca.net.Settings;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class ChangeRootFolderActivity extends SherlockListActivity implements Observer{
	
	private Button upButton;
	private Button newFolderButton;
	private Button cancelButton;
	private Button confirmButton;
	private TextView pathView;
	private FolderAdapter folderAdapter;
	private File[] currentFiles;
	FolderBrowser browser;
	/**
	 * Kept as a field so the new-folder listener can build its dialog from this activity.
	 */
	Context context = this;
		
	private void bindButtons(){
		upButton.setOnClickListener(new ParentFolderClickListener(this));
		newFolderButton.setOnClickListener(new NewFolderClickListener(this));
		confirmButton.setOnClickListener(new ConfirmSelectionListener(this));
		cancelButton.setOnClickListener(new CloseActivityListener(this));
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_root_folder);
        upButton = (Button)findViewById(R.id.buttonUp);
        newFolderButton = (Button)findViewById(R.id.buttonNewFolder);
        cancelButton = (Button)findViewById(R.id.buttonCancel);
        confirmButton = (Button)findViewById(R.id.buttonConfirm);
        pathView = (TextView)findViewById(R.id.path);
        browser = new FolderBrowser();
        // Registered before any navigation call; the first listing arrives from onResume, not from
        // here.
        browser.addObserver(this);
        bindButtons();        
    }

	@Override
	public void onListItemClick(ListView list, View view, int position, long id) {
		super.onListItemClick(list, view, position, id);
		// Indexes the same array that was handed to the adapter, so positions match; only
		// directories open.
		if(currentFiles[position].isDirectory()){
			browser.openFolder(currentFiles[position]);
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		if(browser.getRootAccess()){
			browser.restoreRootFolder();
		}else{
			// Without root access the caller gets RESULT_OK with the no-root-access extra set to
			// the string "true", and the screen closes.
			Intent intent=new Intent();
	        intent.putExtra(Settings.extraNoRootAccess, new Boolean(true).toString());
	        setResult(Activity.RESULT_OK,intent);
	        finish();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if(data instanceof BrowseResult){
			BrowseResult browseResult = (BrowseResult)data;
			// A successful result rebuilds the adapter from scratch and reads the path from the
			// browser, which sets its current directory before notifying.
			if(browseResult!=null && browseResult.getSuccess()!=null && browseResult.getSuccess()){
				currentFiles = browseResult.getFiles();
				folderAdapter = new FolderAdapter(this, R.layout.folder_row, currentFiles);
				setListAdapter(folderAdapter);
				pathView.setText(browser.getCurrentDir().getAbsolutePath());
				// Up is disabled only when the result says it is at the root; a result without
				// that flag re-enables it.
				if(browseResult.getAtRoot()!=null && browseResult.getAtRoot()){
					upButton.setEnabled(false);
					upButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_disabled, 0, 0, 0);
				}else{
					upButton.setEnabled(true);
					upButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up, 0, 0, 0);
				}
				// New folder depends on write permission of the shown directory, checked on every
				// update.
				if(browser.getCurrentDir().canWrite()){
					newFolderButton.setEnabled(true);
					newFolderButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_folder, 0, 0, 0);
				}else{
					newFolderButton.setEnabled(false);
					newFolderButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_folder_disabled, 0, 0, 0);
				}
			}
			// The dialog flags are checked independently of success and of each other, so one
			// result could raise more than one dialog.
			if(browseResult!=null && browseResult.getShowAlert()!=null && browseResult.getShowAlert()){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.create_folder_error)
				       .setTitle(R.string.error);
				builder.setPositiveButton(R.string.ok, new DismissDialogListener(this));
				builder.show();
			}
			if(browseResult!=null && browseResult.getShowRestart()!=null && browseResult.getShowRestart()){
				Dialogs.showErrorDialog(this);
			}
			if(browseResult!=null && browseResult.getShowMessage()!=null && browseResult.getShowMessage()
					&& browseResult.getMessageTitle()!=null && browseResult.getMessageBody()!=null){
				Dialogs.showDialog(this, browseResult.getMessageTitle(), browseResult.getMessageBody());
			}
		}
	}

}
