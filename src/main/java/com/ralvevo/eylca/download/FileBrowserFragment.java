/*
 * Drives a file-browser list: the file manager is observed, and each loaded DownloadOptions it
 * publishes becomes the shown rows, the path text and the enabled state of the four toolbar
 * buttons. User actions flow the other way. Row taps, context-menu items and button listeners call
 * the shared file manager or playback manager, and the results come back only through update.
 * Views are created in onCreateView, the observer is added in onActivityCreated and removed in
 * onDestroyView, and onResume asks for a load. Dialog and button listeners in this package receive
 * this fragment when they are constructed.
 */
package com.ralvevo.eylca.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListFragment;
import com.ralvevo.eylca.R;
import com.ralvevo.eylca.ui.MenuUtils;
import com.ralvevo.eylca.tools.DialogHelper;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.dialog.Dialogs;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.main.listener.Listener;
import com.ralvevo.eylca.select_folder.SelectFolderActivity;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.tabs.TabSection;
import com.ralvevo.eylca.util.StorageUtils;
import com.ralvevo.eylca.util.StringCodec;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * The Class FileBrowserFragment.
 */
public class FileBrowserFragment extends SherlockListFragment implements Listener, Observer

{
	

	/**
	 * First visible row saved in onPause; update scrolls back to it after every load, including
	 * loads of a different folder.
	 */
	private int scrollPosition;

	/**
	 * Rebuilt on each loaded update from the same array kept in files.
	 */
	private FileListAdapter adapter;

	/**
	 * Rows of the current listing; positions in onListItemClick index this array, matching the
	 * adapter built from it.
	 */
	private File[] files;


	/**
	 * Set in onCreateView; update enables or greys out each button and swaps its icon to match the
	 * current folder.
	 */
	private Button rootButton, homeButton, newFolderButton, playAllButton;

	/**
	 * Shows the absolute path of the file manager's current directory after each load.
	 */
	private TextView pathView;


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralvevo.eylca.main.listener.Listener#onFinished()
	 */
	@Override
	public void onFinished()

	{
	}

	/**
	 * Refresh.
	 */
	public void refresh()

	{
		// Reopens the start folder; the new listing reaches the screen through update.
		BaseApp.getFileManager().openStartFolder();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
	 */
	@Override
	public void onActivityCreated( final Bundle savedInstance)

	{
		super.onActivityCreated(savedInstance);
		// Registers for file-manager notifications once the list view exists; the matching removal
		// is in onDestroyView.
		BaseApp.getFileManager().addObserver(this);
		getListView().setChoiceMode( ListView.CHOICE_MODE_SINGLE);
		// Long-pressing a row then opens the menu built in onCreateContextMenu.
		registerForContextMenu(getListView());
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {


		super.onActivityResult(requestCode, resultCode, intent);

		// Request code 1 is the one both move actions pass to startActivityForResult with
		// SelectFolderActivity.
		switch (requestCode) {

		case 1:
			if (resultCode == Activity.RESULT_OK) {
				// Reads the extra under the same StringCodec.decodeWithKey key used when the move
				// intent was built; the returned folder is only opened here, and a null extra is
				// ignored.
				final File destinationFolder = (File) intent.getSerializableExtra(StringCodec.decodeWithKey("", ""));
				if (destinationFolder != null)
					BaseApp.getFileManager().openFolder(destinationFolder);
			}
		break;
		}
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		
		
		// Both menus rely on the row view's tag being a ViewHolder whose file field holds that
		// row's File.
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		final ViewHolder holder = (ViewHolder)info.targetView.getTag();
		final File longSelection = holder.file;
		// Filled only by the play-folder action.
		final ArrayList<File> collection = new ArrayList<File>();

		// Called for every item before the switch, whichever action follows.
		MenuUtils.handleMenuItem(item);

		switch (item.getItemId())

		{

		/* Track-specific stuff */
		case R.id.ctx_play_file:
			((TabLayoutActivity)getActivity()).selectTab( TabSection.PLAYER);
			// The player tab is selected before playback starts with just this one file.
			BaseApp.getPlaybackManager().playAll( new File[] { longSelection }, true);
			break;
		case R.id.ctx_rename_file:
			final AlertDialog.Builder renameFile = new AlertDialog.Builder( getActivity());
			renameFile.setTitle(BaseApp.getAppContext().getResources().getString(R.string.rename_file));
			renameFile.setMessage( BaseApp.getAppContext().getResources().getString(R.string.rename_file_text));
			final EditText renameFileInput = new EditText(BaseApp.getAppContext());
			// Pre-filled with StorageUtils.getFileNameWithoutExtension of the file;
			// RenameTrackConfirmListener appends ".mp3" to the text on confirm, and the input is
			// capped at 150 characters.
			renameFileInput.setText(StorageUtils.getFileNameWithoutExtension(longSelection));
			renameFileInput.setFilters( new InputFilter[] { new InputFilter.LengthFilter(150) });
			renameFile.setView(renameFileInput);
			renameFile.setPositiveButton(getActivity().getString( R.string.confirm), new RenameTrackConfirmListener(this, renameFileInput, longSelection));
			renameFile.setNegativeButton(getActivity().getString(R.string.cancel), new RenameTrackCancelListener(this));
			renameFile.show();
			break;
		case R.id.ctx_set_ringtone:
			final ContentValues ringtoneValues = new ContentValues();
			ringtoneValues.put( MediaStore.MediaColumns.DATA, longSelection.getAbsolutePath());
			ringtoneValues.put( MediaStore.MediaColumns.TITLE, longSelection.getName());
			ringtoneValues.put( MediaStore.MediaColumns.MIME_TYPE, "audio/*");
			ringtoneValues.put( MediaStore.Audio.Media.ARTIST, " ");
			ringtoneValues.put( MediaStore.Audio.Media.IS_RINGTONE, true);
			ringtoneValues.put( MediaStore.Audio.Media.IS_NOTIFICATION, false);
			ringtoneValues.put( MediaStore.Audio.Media.IS_ALARM, false);
			ringtoneValues.put( MediaStore.Audio.Media.IS_MUSIC, false);
			final Uri ringtoneUri = MediaStore.Audio.Media.getContentUriForPath(longSelection.getAbsolutePath());
			// Removes any existing MediaStore row for this path before inserting, so the file is
			// not registered twice.
			getActivity().getContentResolver().delete( ringtoneUri, MediaStore.MediaColumns.DATA + "=?", new String[] { longSelection.getAbsolutePath() });
			final Uri savedRingtoneUri = getActivity().getApplicationContext().getContentResolver().insert( ringtoneUri, ringtoneValues);
			// The URI of the newly inserted row becomes the phone's default ringtone.
			RingtoneManager.setActualDefaultRingtoneUri( getActivity(), RingtoneManager.TYPE_RINGTONE, savedRingtoneUri);
			Toast.makeText( getActivity(), R.string.ringtone_set, Toast.LENGTH_LONG).show();
			break;
		case R.id.ctx_search_file:
			try {
				// The file name is URL-encoded as UTF-8 and appended to Settings.searchUrl; for
				// example "my song.mp3" is appended as "my+song.mp3".
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.searchUrl + URLEncoder.encode(longSelection.getName(), "UTF-8")));
				startActivity(intent);
			} catch (final UnsupportedEncodingException e) {
				// If encoding throws, an alert is shown instead of opening the browser.
				DialogHelper.showAlert( getActivity(), BaseApp.getAppContext().getResources().getString(R.string.URL_search_error), BaseApp.getAppContext().getResources().getString(R.string.URL_search_error_text));
			}
		break;
		case R.id.ctx_delete_file:
			final AlertDialog.Builder deleteFile = new AlertDialog.Builder( getActivity());
			deleteFile.setMessage(R.string.delete_file_text).setTitle(R.string.delete_file);
			deleteFile.setPositiveButton(getActivity().getString( R.string.confirm), new DeleteFileConfirmListener(this, longSelection));
			deleteFile.setNegativeButton(getActivity().getString(R.string.cancel), new DeleteFileCancelListener(this));
			deleteFile.show();
			break;
		case R.id.ctx_export_file:
			final Intent exportFileIntent = new Intent();
			exportFileIntent.setAction(Intent.ACTION_SEND);
			exportFileIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(Uri.encode("file://" + longSelection.getAbsolutePath(), "!#$%&'()*+,/:;=?@[]~")));
			exportFileIntent.setType("audio/*");
			startActivity(Intent.createChooser(exportFileIntent, getResources().getText(R.string.send_file)));	
			break;
		case R.id.ctx_move_file:
			final Intent intent = new Intent( getActivity(), SelectFolderActivity.class);
			// Passes the selected File as a serializable extra; onActivityResult reads the chosen
			// folder back for request code 1.
			intent.putExtra(StringCodec.decodeWithKey("", ""), longSelection);
			startActivityForResult(intent, 1);
			break;

		/* Folder-specific stuff */
		case R.id.ctx_play_folder:
			// Every file that collectFiles gathers from the folder is queued at once.
			StorageUtils.collectFiles( longSelection, collection);
			((TabLayoutActivity)getActivity()).selectTab( TabSection.PLAYER);
			BaseApp.getPlaybackManager().playAll( collection.toArray( new File[collection.size()]), true);
			break;
		case R.id.ctx_rename_folder:
			final AlertDialog.Builder renameFolder = new AlertDialog.Builder( getActivity());
			renameFolder.setTitle(BaseApp.getAppContext().getResources().getString(R.string.rename_folder));
			renameFolder.setMessage( BaseApp.getAppContext().getResources().getString(R.string.rename_folder_text));
			final EditText renameFolderInput = new EditText(BaseApp.getAppContext());
			// Folder names are capped at 50 characters and pre-filled with the full current name.
			renameFolderInput.setFilters( new InputFilter[] { new InputFilter.LengthFilter(50) });
			renameFolderInput.setText(longSelection.getName());
			renameFolder.setView(renameFolderInput);
			renameFolder.setPositiveButton(getActivity().getString( R.string.confirm), new RenameFolderConfirmListener(this, renameFolderInput, longSelection));
			renameFolder.setNegativeButton(getActivity().getString(R.string.cancel), new RenameFolderCancelListener(this));
			renameFolder.show();
		break;
		case R.id.ctx_delete_folder:
			final AlertDialog.Builder deleteFolder = new AlertDialog.Builder( getActivity());
			deleteFolder.setMessage(R.string.delete_folder_text).setTitle(R.string.delete_folder);
			// The confirm listener clears the folder's files from playback before deleting it.
			deleteFolder.setPositiveButton(getActivity().getString( R.string.confirm), new DeleteFolderConfirmListener(this, longSelection));
			deleteFolder.setNegativeButton(getActivity().getString(R.string.cancel), new DeleteFolderCancelListener(this));
			deleteFolder.show();
			break;
		case R.id.ctx_move_folder:
			final Intent moveIntent = new Intent( getActivity(), SelectFolderActivity.class);
			moveIntent.putExtra(StringCodec.decodeWithKey("", ""), longSelection);
			startActivityForResult(moveIntent, 1);
			break;
		}

		// Returns true for any item, including ids that no case matches.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(final Bundle savedInstance)

	{
		super.onCreate(savedInstance);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateContextMenu(android.view.ContextMenu, android.view.View,
	 * android.view.ContextMenu.ContextMenuInfo)
	 */
	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View view, final ContextMenu.ContextMenuInfo menuInfo)

	{
		super.onCreateContextMenu(menu, view, menuInfo);
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
		final ViewHolder holder = (ViewHolder)info.targetView.getTag();
		final File file = holder.file;
		final MenuInflater inflater = getActivity().getMenuInflater();

		// A path that is neither a file nor a directory, such as one removed since the list was
		// built, gets no menu items.
		if (file.isFile()) {
			inflater.inflate(R.menu.track_context_menu, menu);
		} else if (file.isDirectory()) {
			inflater.inflate(R.menu.folder_context_menu, menu);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.ListFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
	 * android.os.Bundle)
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstance)

	{
		super.onCreateView(inflater, container, savedInstance);
		// The layout is inflated with attachToRoot false because the fragment host attaches the
		// returned view itself.
		final View rootView = inflater.inflate( R.layout.fragment_file_browser, container, false);
		rootButton = (Button)rootView.findViewById(R.id.root);
		homeButton = (Button)rootView.findViewById(R.id.home);
		newFolderButton = (Button)rootView.findViewById(R.id.new_folder);
		playAllButton = (Button)rootView.findViewById(R.id.play_all);
		pathView = (TextView)rootView.findViewById(R.id.current_path);
		// Listeners are bound only after all four buttons are looked up, since bindButtons
		// dereferences each field.
		bindButtons();
		return rootView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onDestroyView()
	 */
	@Override
	public void onDestroyView()

	{
		super.onDestroyView();
		// Stops file-manager notifications so update is no longer called on a fragment whose views
		// are gone.
		BaseApp.getFileManager().deleteObserver(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.ListFragment#onListItemClick(android.widget.ListView, android.view.View, int, long)
	 */
	@Override
	public void onListItemClick(final ListView list, final View view, final int position, final long id)

	{
		super.onListItemClick(list, view, position, id);
		// Directories are opened in place; any other entry switches to the player tab and plays
		// that single file.
		if ( files[position].isDirectory()) {
			BaseApp.getFileManager().openFolder( files[position]);
		} else {
			((TabLayoutActivity)getActivity()).selectTab( TabSection.PLAYER);
			BaseApp.getPlaybackManager().play( files[position]);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onPause()
	 */
	@Override
	public void onPause()

	{
		super.onPause();
		// Example: if row 12 is at the top when paused, the next loaded update puts row 12 back at
		// the top.
		scrollPosition = getListView().getFirstVisiblePosition();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume()

	{
		super.onResume();

		// The first resume, with no current directory, opens the start folder; later resumes
		// reload the current one.
		if (BaseApp.getFileManager().getCurrentDirectory() == null) {
			BaseApp.getFileManager().openStartFolder();
		} else {
			BaseApp.getFileManager().reload();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(final Observable observable, final Object data)

	{
		// Notifications whose payload is not a DownloadOptions are ignored.
		if (data instanceof DownloadOptions) {
			
			final DownloadOptions d = (DownloadOptions)data;
			// A null loaded flag counts as false; then the list and buttons are left as they
			// were.
			if (d != null && d.getLoaded() != null && d.getLoaded()) {
		

			// The array is kept so that onListItemClick can map positions back to files.
			files = d.getFiles();
			adapter = new FileListAdapter(getActivity(), R.layout.file_rowview, files);
			setListAdapter(adapter);
			// Restores the row saved in onPause with zero offset from the top.
			getListView().setSelectionFromTop( scrollPosition, 0);
			pathView.setText(BaseApp.getFileManager().getCurrentDirectory().getAbsolutePath());


			// An exception from any check below skips the remaining button updates in this block.
			try {
				// At the root storage directory the root button, which opens the parent folder, is
				// greyed out.
				if (BaseApp.getFileManager().getCurrentDirectory().getAbsolutePath().equals(StorageUtils.getRootStorageDir().getFirst())) {
					rootButton.setEnabled(false);
					rootButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.rootdark, 0, 0, 0);
				} else {
					rootButton.setEnabled(true);
					rootButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.root, 0, 0, 0);
				}

				// The home button is greyed out when the current folder is already the preferred
				// storage directory.
				if (BaseApp.getFileManager().getCurrentDirectory().getAbsolutePath().equals(StorageUtils.getPreferredStorageDir().getFirst())) {
					homeButton.setEnabled(false);
					homeButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.homedark, 0, 0, 0);
				} else {
					homeButton.setEnabled(true);
					homeButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.home, 0, 0, 0);
				}

				
				// New folder is offered only when the current directory can be written.
				if (BaseApp.getFileManager().getCurrentDirectory().canWrite()) {
					newFolderButton.setEnabled(true);
					newFolderButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.new_folder, 0, 0, 0);
				} else {
					newFolderButton.setEnabled(false);
					newFolderButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.new_folder_dark, 0, 0, 0);
				}

				
				
				// Play All needs at least one entry and a folder other than the root storage
				// directory; for example, three entries at the root still leave it disabled.
				if (d.getFiles().length > 0 && !BaseApp.getFileManager().getCurrentDirectory().getAbsolutePath().equals(StorageUtils.getRootStorageDir().getFirst())) {
					playAllButton.setEnabled(true);
					playAllButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.play, 0, 0, 0);
				} else {
					playAllButton.setEnabled(false);
					playAllButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.playdark, 0, 0, 0);
				}
			} catch (Exception e) {}
			}
			
			
			
			
			// Each flag is checked on its own, so one notification can open more than one dialog.
			if (d != null && d.getCreateFolderFailed() != null && d.getCreateFolderFailed()) {

				final AlertDialog.Builder folderError = new AlertDialog.Builder( getActivity());
				folderError.setMessage(R.string.error_text).setTitle(R.string.error_head);
				folderError.setPositiveButton(getActivity().getString( R.string.confirm), new ErrorDismissListener(this));
				folderError.show();

			}
			
			// A rename failure gets a warning dialog with its own dismiss listener.
			if (d != null && d.getRenameFailed() != null && d.getRenameFailed()) {

				final AlertDialog.Builder renameError = new AlertDialog.Builder( getActivity());
				renameError.setMessage(R.string.warning_text).setTitle(R.string.warning_head);
				renameError.setPositiveButton(getActivity().getString( R.string.confirm), new WarningDismissListener(this));
				renameError.show();

			}
			
			// After the error dialog, all four buttons are disabled, overriding any state set by
			// the loaded branch above.
			if (d != null && d.getFailed() != null && d.getFailed()) {
				
				Dialogs.showErrorDialog(getActivity());
				
				rootButton.setEnabled(false);
				rootButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.rootdark, 0, 0, 0);
				homeButton.setEnabled(false);
				homeButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.homedark, 0, 0, 0);
				newFolderButton.setEnabled(false);
				newFolderButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.new_folder_dark, 0, 0, 0);
				playAllButton.setEnabled(false);
				playAllButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.playdark, 0, 0, 0);
				
			}
			
			
			// The dialog is shown only when both its title and message are present.
			if (d != null && d.getShowMessage() != null && d.getShowMessage() && d.getMessageTitle() != null && d.getMessageBody() != null) {
				
				// As in the failure branch, all four toolbar buttons are disabled while the
				// message is shown.
				Dialogs.showDialog(getActivity(), d.getMessageTitle(), d.getMessageBody());
				
				rootButton.setEnabled(false);
				rootButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.rootdark, 0, 0, 0);
				homeButton.setEnabled(false);
				homeButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.homedark, 0, 0, 0);
				newFolderButton.setEnabled(false);
				newFolderButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.new_folder_dark, 0, 0, 0);
				playAllButton.setEnabled(false);
				playAllButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.playdark, 0, 0, 0);
				
			}
		}
	}

	
	/**
	 * Binds the buttons to the correct methods.
	 */
	private void bindButtons()
	{
		// The root button navigates to the parent folder and the home button to the start folder.
		rootButton.setOnClickListener( new ParentFolderClickListener(this));
		homeButton.setOnClickListener( new StartFolderClickListener(this));
		newFolderButton.setOnClickListener( new NewFolderClickListener(this));
		playAllButton.setOnClickListener( new PlayAllClickListener(this));
	}
}
