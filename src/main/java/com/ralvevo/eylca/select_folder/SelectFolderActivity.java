/*
 * Lets the user pick a destination folder for the file named in the launch intent. The activity
 * observes a FolderBrowser model: button listeners and list clicks call the model (openFolder,
 * createFolder, moveFiles), and the model answers through update with FolderState objects. Those
 * states drive the list, path text, buttons, progress bar and dialogs. When the intent lacks the
 * file extra, onCreate finishes the activity before onResume would open the file's parent. A
 * finished move with finishWithResult true returns the chosen file to the caller as RESULT_OK.
 */
package com.ralvevo.eylca.select_folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.ralvevo.eylca.R;
import com.ralvevo.eylca.dialog.Dialogs;
import com.ralvevo.eylca.util.StringCodec;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class SelectFolderActivity extends SherlockListActivity implements Observer {
    private FolderAdapter adapter;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Set only from the intent in onCreate. The package's listeners read it directly when they
     * create, move or check permissions.
     */
    File fileToMove;
    Context context = this;
    /**
     * The array from the last loaded state. onListItemClick indexes it by position, which matches
     * the adapter because both come from the same array.
     */
    private File[] folders;
    private Button newFolderButton;
    private TextView pathText;
    private ProgressBar progressBar;
    private Button refreshButton;
    /**
     * Package-visible so that the click listeners can call the model directly.
     */
    FolderBrowser model;

    private void bindListeners() {
        // The button held in refreshButton is wired to ParentFolderClickListener.
        this.refreshButton.setOnClickListener(new ParentFolderClickListener(this));
        this.newFolderButton.setOnClickListener(new NewFolderClickListener(this));
        this.confirmButton.setOnClickListener(new SelectClickListener(this));
        this.cancelButton.setOnClickListener(new CloseClickListener(this));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_folder);
        this.refreshButton = (Button) findViewById(R.id.refresh_button);
        this.newFolderButton = (Button) findViewById(R.id.new_folder_button);
        this.cancelButton = (Button) findViewById(R.id.cancel_button);
        this.confirmButton = (Button) findViewById(R.id.confirm_button);
        this.pathText = (TextView) findViewById(R.id.folder_text);
        this.progressBar = (ProgressBar) findViewById(R.id.folder_progress);
        this.model = new FolderBrowser();
        // The observer is registered before onResume first calls openFolder, so the first state
        // the model sends reaches update.
        this.model.addObserver(this);
        bindListeners();
        Intent intent = getIntent();
        if (intent == null || intent.getSerializableExtra(StringCodec.decodeWithKey("", "")) == null) {
            finish();
        } else {
            this.fileToMove = (File) intent.getSerializableExtra(StringCodec.decodeWithKey("", ""));
        }
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Only directories are opened; a click on any other entry does nothing.
        if (this.folders[position].isDirectory()) {
            this.model.openFolder(this.folders[position], this.fileToMove);
        }
    }

    public void onResume() {
        super.onResume();
        // Each resume reopens the folder that contains fileToMove, so browsing starts over there
        // whenever the screen comes back to the foreground.
        this.model.openFolder(this.fileToMove.getParentFile(), this.fileToMove);
    }

    public void update(Observable observable, Object data) {
        if (data instanceof FolderState) {
            FolderState state = (FolderState) data;
            // A loaded state replaces the adapter with one built from the new folders and shows
            // the model's current path before the buttons are set.
            if (state != null && state.getLoaded() != null && state.getLoaded()) {
                this.folders = state.getFolders();
                this.adapter = new FolderAdapter(this, R.layout.select_folder_row, this.folders);
                setListAdapter(this.adapter);
                this.pathText.setText(this.model.getCurrentDir().getAbsolutePath());
                // A null atRoot counts as not at root, so the parent button stays enabled.
                if (state.getAtRoot() == null || !state.getAtRoot()) {
                    this.refreshButton.setEnabled(true);
                    this.refreshButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_refresh, 0, 0, 0);
                } else {
                    this.refreshButton.setEnabled(false);
                    this.refreshButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wait, 0, 0, 0);
                }
                // New folders are offered only where the current directory is writable.
                if (this.model.getCurrentDir().canWrite()) {
                    this.newFolderButton.setEnabled(true);
                    this.newFolderButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.folder_add, 0, 0, 0);
                } else {
                    this.newFolderButton.setEnabled(false);
                    this.newFolderButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.folder_add_gray, 0, 0, 0);
                }
            }
            if (state != null && state.getShowError() != null && state.getShowError()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.internal_error).setTitle(R.string.error);
                builder.setPositiveButton(R.string.ok, new DismissListener(this));
                builder.show();
            }
            if (state != null && state.getShowDialog() != null && state.getShowDialog()) {
                Dialogs.showErrorDialog(this);
            }
            // A message dialog needs showMessage plus a non-null title and message. If either
            // string is missing, nothing is shown.
            if (state != null && state.getShowMessage() != null && state.getShowMessage() && state.getMessage() != null && state.getTitle() != null) {
                Dialogs.showDialog(this, state.getTitle(), state.getMessage());
            }
            // While loading, the list is hidden and every button is disabled with a gray icon, so
            // no second operation can start until a later state re-enables them.
            if (state != null && state.getLoading() != null && state.getLoading()) {
                this.progressBar.setVisibility(View.VISIBLE);
                getListView().setVisibility(View.GONE);
                this.refreshButton.setEnabled(false);
                this.refreshButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wait, 0, 0, 0);
                this.newFolderButton.setEnabled(false);
                this.newFolderButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.folder_add_gray, 0, 0, 0);
                this.cancelButton.setEnabled(false);
                this.cancelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.door_in_gray, 0, 0, 0);
                this.confirmButton.setEnabled(false);
                this.confirmButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accept_gray, 0, 0, 0);
            }
            // Buttons come back only when a state has loading false, a selected file and a
            // non-null finishWithResult. A state with loading false but no selected file leaves
            // them disabled.
            if (state != null && state.getLoading() != null && !state.getLoading() && state.getSelectedFile() != null && state.getFinishWithResult() != null) {
                File file = state.getSelectedFile();
                Boolean finishWithResult = state.getFinishWithResult();
                this.progressBar.setVisibility(View.GONE);
                getListView().setVisibility(View.VISIBLE);
                this.refreshButton.setEnabled(true);
                this.refreshButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_refresh, 0, 0, 0);
                this.newFolderButton.setEnabled(true);
                this.newFolderButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.folder_add, 0, 0, 0);
                this.cancelButton.setEnabled(true);
                this.cancelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.door_in, 0, 0, 0);
                this.confirmButton.setEnabled(true);
                this.confirmButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accept, 0, 0, 0);
                // With finishWithResult false, the screen is re-enabled and stays open.
                if (finishWithResult) {
                    Intent i = new Intent();
                    i.putExtra(StringCodec.decodeWithKey("", ""), file);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
            }
        }
    }
}
