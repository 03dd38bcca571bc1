/*
 * Shows the playlist, transport buttons, seek bar and time text, and keeps them in step with the
 * shared playback manager it observes from construction. Events that arrive before the views are
 * ready are queued by update and replayed in onActivityCreated; after that, update hands each one
 * straight to onPlaybackEvent. User actions flow the other way: button listeners, list clicks and
 * the seek bar call the manager, which answers with events. The fragment also registers as the
 * media player's completion listener, so a finished track advances to the next.
 */
package com.ralvevo.eylca.player;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.ralvevo.eylca.R;
import com.ralvevo.eylca.dialog.Dialogs;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.main.listener.Listener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PlayerFragment extends SherlockListFragment implements
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, Listener, Observer {

	private FileListAdapter adapter;
	private SeekBar seekBar;
	private TextView artistView;
	private TextView titleView;
	private Button clearButton;
	private Button shuffleButton;
	private ImageButton previousButton;
	private ImageButton playPauseButton;
	private ImageButton nextButton;
	/**
	 * Events held while activityReady is false, replayed in arrival order.
	 */
	private List<PlaybackEvent> pendingEvents = new ArrayList<PlaybackEvent>();
	/**
	 * True between onActivityCreated and onDestroyView, the span in which the views can take
	 * events.
	 */
	private boolean activityReady = false;

	/**
	 * Registering here, before any view exists, is why early events must be queued.
	 */
	public PlayerFragment() {
		// Track changes to the playback library
		BaseApp.getPlaybackManager().addObserver(this);
	}

	private void setupButtons() {
		clearButton.setOnClickListener(new ClearClickListener(this));
		shuffleButton.setOnClickListener(new ShuffleClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		previousButton.setOnClickListener(new PreviousClickListener(this));
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
	}

	@Override
	public void onFinished() {
	}

	public void onPlaybackEvent(Observable observable, Object data) {
		if (!(data instanceof PlaybackEvent)) {
			return;
		}
		PlaybackEvent message = (PlaybackEvent) data;

		// Each flag is handled in turn, so one event can update several parts of the screen;
		// started events from the manager always carry an index, which the unboxing here needs.
		if (message != null
				&& message.getStarted() != null
				&& message.getStarted()) {
			// Show the pause button
			playPauseButton.setImageResource(R.drawable.blue_pause_button);
			this.getListView().setSelection(message.getIndex());
		}

		if (message != null
				&& (message.getPaused() != null
                        && message.getPaused())
				|| (message.getStopped() != null
                        && message.getStopped())) {
			// Show the play button
			playPauseButton.setImageResource(R.drawable.blue_play_button);
		}

		if (message != null
				&& message.getListUpdated() != null
				&& message.getListUpdated()) {
			File[] files = message.getFiles();
			// A fresh adapter is built from the event's snapshot, so list positions match playlist
			// indices.
			adapter = new FileListAdapter(getActivity(), R.layout.file_listitem, files);
			if (message.getIndex() != null
					&& message.getIndex() >= 0) {
				adapter.setSelectedPosition(message.getIndex());
			}
			setListAdapter(adapter);

			// Clear and shuffle are disabled with inactive icons when the list is empty.
			if (files.length == 0) {
				clearButton.setEnabled(false);
				clearButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clear_button_inactive, 0, 0, 0);
				shuffleButton.setEnabled(false);
				shuffleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shuffle_button_inactive, 0, 0, 0);
			} else {
				clearButton.setEnabled(true);
				clearButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clear_button, 0, 0, 0);
				shuffleButton.setEnabled(true);
				shuffleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shuffle_button, 0, 0, 0);
			}

			// Scroll to the currently selected item
			if (message.getIndex() != null
					&& message.getIndex() != -1) {
				getListView().setSelection(message.getIndex());
			}
		}

		// Progress updates
		if (message != null
				&& message.getProgressUpdate() != null
				&& message.getProgressUpdate()) {

			// Status info
			titleView.setText(message.getTotalTime());
			artistView.setText(message.getElapsedTime());

			// Update the progress bar
			seekBar.setProgress(message.getProgress());
		}

		// Track changes (remove the selection color from the prior position and
		// move to the new position)
        if (message != null
				&& message.getTrackChanged() != null
				&& message.getTrackChanged() && adapter != null
				&& message.getIndex() != null
				&& message.getIndex() >= 0) {
			// This needs an adapter, so a track change that arrives before any list update leaves
			// the selection as it is.
			adapter.setSelectedPosition(message.getIndex());
			setSelection(message.getIndex());
		}

		// Error condition, pop up an error dialog
		if (message != null
				&& message.getError() != null
				&& message.getError()) {
			Dialogs.showErrorDialog(getActivity());
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		MediaPlayer mediaPlayer = BaseApp.getPlaybackManager().getMediaPlayer();
		// Each time a track ends, onCompletion plays the next one.
		mediaPlayer.setOnCompletionListener(this);

		// Queued events are replayed in order, then the queue is emptied and later events go
		// straight through.
		if (pendingEvents.size() > 0) {
			for (int i = 0; i < pendingEvents.size(); i++) {
				onPlaybackEvent(null, pendingEvents.get(i));
			}
			pendingEvents.clear();
		}
		activityReady = true;

		// Setup the play button
		if (BaseApp.getPlaybackManager().isPlaying()) {
			playPauseButton.setImageResource(R.drawable.blue_pause_button);
		} else {
			playPauseButton.setImageResource(R.drawable.blue_play_button);
		}

		// Setup the buttons
		if (BaseApp.getPlaybackManager().getPlaylistSize() > 0) {
			clearButton.setEnabled(true);
			clearButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clear_button, 0, 0, 0);
			shuffleButton.setEnabled(true);
			shuffleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shuffle_button, 0, 0, 0);
		} else {
			clearButton.setEnabled(false);
			clearButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clear_button_inactive, 0, 0, 0);
			shuffleButton.setEnabled(false);
			shuffleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shuffle_button_inactive, 0, 0, 0);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// playNext wraps to the first track after the last, so the playlist loops.
		BaseApp.getPlaybackManager().playNext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.main, container, false);
		clearButton = (Button) rootView.findViewById(R.id.clear_button);
		shuffleButton = (Button) rootView.findViewById(R.id.shuffle_button);
		nextButton = (ImageButton) rootView.findViewById(R.id.control_next_button);
		previousButton = (ImageButton) rootView.findViewById(R.id.control_prev_button);
		playPauseButton = (ImageButton) rootView.findViewById(R.id.control_play_pause_button);
		seekBar = (SeekBar) rootView.findViewById(R.id.control_seek_bar);
		artistView = (TextView) rootView.findViewById(R.id.control_artist_text_view);
		titleView = (TextView) rootView.findViewById(R.id.control_track_text_view);

		seekBar.setOnSeekBarChangeListener(this);
		setupButtons();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release clears the playlist and frees the player, leaving the manager without one until
		// ensureMediaPlayer runs.
		BaseApp.getPlaybackManager().release();
		BaseApp.getPlaybackManager().deleteObserver(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Events that arrive after the views are gone are queued again until the next
		// onActivityCreated.
		activityReady = false;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Positions map straight to playlist indices because the adapter shows the manager's
		// snapshot in order.
		BaseApp.getPlaybackManager().playAt(position);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Cancel updates while adjusting the slider
		BaseApp.getPlaybackManager().cancelProgressUpdates();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// seekTo restarts the progress ticks that were cancelled when the drag began.
		BaseApp.getPlaybackManager().seekTo(this.seekBar.getProgress());
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof PlaybackEvent) {
			if (!activityReady) {
				// Queue up the events until the activity is ready. A progress update replaces the
				// one queued before it, as only the latest is shown.
				if (((PlaybackEvent) data).getProgressUpdate() != null
						&& ((PlaybackEvent) data).getProgressUpdate()) {
					// Example: with [list-updated, progress 10%] queued, a progress 20% event
					// removes the 10% one and is appended, leaving [list-updated, progress 20%].
					for (int i = pendingEvents.size() - 1; i >= 0; i--) {
						if (pendingEvents.get(i).getProgressUpdate() != null
								&& pendingEvents.get(i).getProgressUpdate()) {
							pendingEvents.remove(i);
						}
					}
				}
				pendingEvents.add((PlaybackEvent) data);
			} else {
				onPlaybackEvent(observable, data);
			}
			return;
		}
		// Anything that isn't a PlaybackEvent ends up ignored by onPlaybackEvent's type check.
		onPlaybackEvent(observable, data);
	}

}
