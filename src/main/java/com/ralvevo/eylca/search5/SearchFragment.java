/*
 * Search screen: a list fragment that sends queries to the app's search manager, lists the songs
 * that come back, asks the next engine as the user scrolls to the end, and opens a per-song dialog
 * with a preview player and a download button. All asynchronous news arrives in update(), because
 * the fragment observes the search manager, the file manager and its own Player; the type of the
 * data picks SearchResult, PlayerEvent or DownloadResult handling. The small listener and runnable
 * classes in this package keep a reference to the fragment and work on its package-private fields.
 */
package com.ralvevo.eylca.search5;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.ralvevo.eylca.R;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.dialog.Dialogs;
import com.ralvevo.eylca.download.DownloadResult;
import com.ralvevo.eylca.download.DownloadStatus;
import com.ralvevo.eylca.kwo.KwoResolver;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.player2.Player;
import com.ralvevo.eylca.player2.PlayerEvent;
import com.ralvevo.eylca.tools.DialogHelper;
import com.ralvevo.eylca.tools.LinkReporter;
import com.ralvevo.eylca.tools.UrlReporter;
import com.ralvevo.eylca.sguengine.SguLinkResolver;
import com.ralvevo.eylca.ui.AdHelper;
import com.ralvevo.eylca.ui.EngineStats;
import com.ralvevo.eylca.ui.NoOpObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

public class SearchFragment extends SherlockListFragment implements
        MediaPlayer.OnCompletionListener, AbsListView.OnScrollListener, SeekBar.OnSeekBarChangeListener, MoPubView.BannerAdListener, com.ralvevo.eylca.sguengine.ResultCallback, com.ralvevo.eylca.kwo.ResultCallback, Observer {

    AutoCompleteTextView searchInput;
    private Button searchButton;
    private ImageButton clearButton;
    /**
     * Songs from the latest SearchResult whose success flag is false. It starts empty, so the
     * first adapter built in performSearch has no rows. It is replaced, not appended, and can
     * become null if a result has no song array.
     */
    private Song[] results = new Song[0];
    Player player;
    /**
     * Latest started, stopped or paused PlayerEvent; progress and buffering events do not change
     * it. PlayPauseClickListener reads it to choose between pause and resume, and it stays null
     * until the first such event.
     */
    PlayerEvent playerStatus;
    private ImageButton playButton;
    private SeekBar progressSeekBar;
    private ProgressBar loadingSpinner;
    private TextView progressText;
    /**
     * The open item dialog, or null; showItemDialog sets it, and the OK and cancel listeners
     * dismiss and clear it.
     */
    AlertDialog dialog;
    private ProgressBar loadingProgress;
    private LinearLayout messageLayout;
    private TextView emptyText;
    private LinearLayout suggestionLayout;
    TextView suggestionText;
    MoPubView adView;
    /**
     * Records whether the last maybeLoadAd call requested a banner. Each banner-removal path
     * checks it together with adView being non-null.
     */
    boolean adLoaded;
    private Button dialogOkButton;
    /**
     * onScroll asks for the next engine only while canLoadMore is true and endReached is false.
     */
    private boolean canLoadMore;
    private boolean endReached;
    /**
     * True from the end of onActivityCreated until onDestroyView. maybeLoadAd does nothing while
     * it is false.
     */
    private boolean viewReady = false;
    /**
     * Set by SuggestionItemClickListener, it makes update() skip one partial-result drop-down
     * refresh, then resets.
     */
    boolean suppressSuggestions = false;
    /**
     * Observes the file manager next to this fragment; registered in onActivityCreated, removed in
     * onDestroy.
     */
    private final EngineStats engineStats = new EngineStats();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player is built here rather than with the view, so it survives view recreation and
        // is released only in onDestroy.
        player = new Player();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        searchButton = (Button) view.findViewById(R.id.search_button);
        clearButton = (ImageButton) view.findViewById(R.id.clear_button);
        searchInput = (AutoCompleteTextView) view.findViewById(R.id.search_input);
        loadingProgress = (ProgressBar) view.findViewById(R.id.loading_progress);
        messageLayout = (LinearLayout) view.findViewById(R.id.message_layout);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        suggestionLayout = (LinearLayout) view.findViewById(R.id.suggestion_layout);
        suggestionText = (TextView) view.findViewById(R.id.suggestion_text);
        // Must run after the lookups above, because it attaches listeners to searchButton,
        // clearButton, searchInput and suggestionLayout.
        bindListeners();
        loadingProgress.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        // The fragment becomes the banner listener here, but no ad is requested until maybeLoadAd.
        adView = (MoPubView) view.findViewById(R.id.adview);
        adView.setAdUnitId(Settings.adUnitId);
        adView.setBannerAdListener(this);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        searchInput.requestFocus();
        // The keyboard is requested 200 ms after focus, from a posted runnable that swallows
        // failures if the activity is gone by then.
        searchInput.postDelayed(new ShowKeyboardRunnable(this), 200L);
        searchInput.dismissDropDown();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Settings observation ends in onDestroyView; session and player observation of this
        // fragment and its EngineStats ends in onDestroy. The NoOpObserver instances are never
        // removed here.
        BaseApp.getSearchManager().addObserver(this);
        BaseApp.getFileManager().addObserver(this);
        BaseApp.getFileManager().addObserver(engineStats);
        player.addObserver(this);
        // When the MediaPlayer inside Player reaches the end of a track, onCompletion stops
        // playback.
        player.getPlayer().setOnCompletionListener(this);
        player.addObserver(new NoOpObserver());
        // Scrolling the result list drives paging through onScroll.
        getListView().setOnScrollListener(this);
        // Set last, once observers and the scroll listener are in place, so maybeLoadAd can use
        // the list.
        viewReady = true;
    }

    private void bindListeners() {
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        clearButton.setOnClickListener(new ClearClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchInput.setOnItemClickListener(new SuggestionItemClickListener(this));
        suggestionLayout.setOnClickListener(new SuggestionClickListener(this));
    }

    @Override
    public void onDestroyView() {
        // Only search-manager observation ends with the view. File-manager and player observation
        // go on until onDestroy, so update() can still get PlayerEvent and DownloadResult data
        // while no view exists.
        BaseApp.getSearchManager().deleteObserver(this);
        if (adView != null) {
            // The banner is destroyed but adView keeps its reference. A later maybeLoadAd is
            // blocked by viewReady being false.
            adView.destroy();
        }
        viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Player observation and release happen here, matching where the player was created in
        // onCreate.
        player.deleteObserver(this);
        player.release();
        BaseApp.getFileManager().deleteObserver(this);
        BaseApp.getFileManager().deleteObserver(engineStats);
        super.onDestroy();
    }

    /**
     * Requests a banner only when three things hold: the view is ready, the list has no adapter or
     * no rows, and the loading spinner is not showing. ReportSender.shouldSample() then decides
     * whether this call loads an ad, and adLoaded records the outcome. If the outer conditions
     * fail, adLoaded keeps its old value.
     */
    public void maybeLoadAd() {
        if ((viewReady) &&
                ((getListView() == null) || (getListView().getAdapter() == null) ||
                        (getListView() != null && ((SearchResultAdapter) getListView().getAdapter()).size() == 0)) &&
                ((loadingProgress == null) || (loadingProgress != null && loadingProgress.getVisibility() != View.VISIBLE))) {
            if (ReportSender.shouldSample() && adView != null) {
                adLoaded = true;
                adView.loadAd();
            } else {
                adLoaded = false;
            }
        }
    }

    /**
     * Creates the result adapter on the first search only, seeded with the current results array;
     * later searches reuse it. It then scrolls to the top if rows exist and posts the search to
     * the list's message queue, so searchSongs runs after the calling handler returns. Songs
     * arrive later through update().
     */
    void performSearch(String query) {
        if (getListView().getAdapter() == null) {
            setListAdapter(new SearchResultAdapter(getActivity(),
                    R.layout.search_results_song, new ArrayList<Song>(
                    Arrays.asList(this.results)), ""));
        }
        // getCount is safe to read here because the adapter was created above if it was missing.
        if (((SearchResultAdapter) getListView().getAdapter()).getCount() > 0) {
            getListView().setSelection(0);
        }
        getListView().post(new SearchQueryRunnable(this, query));
    }

    /**
     * Builds the per-song dialog in one of three layouts chosen by item.getSource(). GVS songs
     * show a fixed message with the error text visible. MP5 and OSTR songs show their summary with
     * the error text visible. All other sources get player controls, a disabled OK button and a
     * spinner. playButton, progressSeekBar, loadingSpinner and progressText are assigned only in
     * that last branch.
     */
    private void showItemDialog(final Song item) {
        this.dialog = new AlertDialog.Builder(getActivity()).create();
        // Outside touches do not close the dialog. It closes through OK or cancel, and both of
        // those listeners stop the player.
        dialog.setCanceledOnTouchOutside(false);
        this.dialog.setTitle(R.string.searched_for);
        LayoutInflater li = getActivity().getLayoutInflater();
        View promptsView = li.inflate(R.layout.search_results_song_dialog,
                null);
        TextView currentArtistTextView = (TextView) promptsView
                .findViewById(R.id.current_artist);
        currentArtistTextView.setText(item.getArtist());
        Button dialogDownloadButton = (Button) promptsView
                .findViewById(R.id.dialog_download_button);
        dialogDownloadButton
                .setOnClickListener(new DownloadClickListener(this, item, dialogDownloadButton));
        // Looked up before the branches because every layout needs the OK button.
        this.dialogOkButton = (Button) promptsView
                .findViewById(R.id.dialog_ok_button);
        if (item.getSource() == SearchEngine.GVS_SEARCH_ENGINE) {
            TextView currentSongTextView = (TextView) promptsView
                    .findViewById(R.id.current_song);
            currentSongTextView.setText(BaseApp.getAppContext().getResources().getString(R.string.for_song_header) + " " +
                    BaseApp.getAppContext().getResources().getString(R.string.goo_too_long));
            TextView errorTextView = (TextView) promptsView.findViewById(R.id.error_text);
            errorTextView.setVisibility(View.VISIBLE);
        } else if (item.getSource() == SearchEngine.MP5_SEARCH_ENGINE || item.getSource() == SearchEngine.OSTR_SEARCH_ENGINE) {
            TextView currentSongTextView = (TextView) promptsView
                    .findViewById(R.id.current_song);
            currentSongTextView.setText(BaseApp.getAppContext().getResources().getString(R.string.for_song_header) + " " + item.getSummary());
            TextView errorTextView = (TextView) promptsView.findViewById(R.id.error_text);
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            TextView currentSongTextView = (TextView) promptsView
                    .findViewById(R.id.current_song);
            currentSongTextView.setText(BaseApp.getAppContext().getResources().getString(R.string.for_song_header) + " " + item.getSummary());
            this.progressText = (TextView) promptsView
                    .findViewById(R.id.progress_text);
            this.playButton = (ImageButton) promptsView
                    .findViewById(R.id.play_button);
            this.playButton.setOnClickListener(new PlayPauseClickListener(this));
            this.progressSeekBar = (SeekBar) promptsView
                    .findViewById(R.id.progress_seek_bar);
            // Setting max to 0 first resets progress and secondary progress against an empty
            // range. The range then becomes 0 to 100, the scale used by player positions, buffer
            // percent and seekTo.
            this.progressSeekBar.setMax(0);
            this.progressSeekBar.setProgress(0);
            this.progressSeekBar.setSecondaryProgress(0);
            this.progressSeekBar.setMax(100);
            this.progressSeekBar.setOnSeekBarChangeListener(this);
            this.loadingSpinner = (ProgressBar) promptsView
                    .findViewById(R.id.loading_spinner);
            // OK stays disabled until update() sees a started or error PlayerEvent, or until
            // showing or playing throws.
            this.dialogOkButton.setEnabled(false);
            this.loadingSpinner.setVisibility(View.VISIBLE);
        }
        // Both closing paths are wired after the branches, so every layout stops the player when
        // it closes.
        dialogOkButton.setOnClickListener(new DialogOkClickListener(this));
        this.dialog.setOnCancelListener(new DialogCancelListener(this));
        // Exceptions from showing the dialog or starting playback are swallowed, but enable OK so
        // the dialog can be closed. Playback starts only after show(), and only for sources that
        // got player controls above.
        try {
            this.dialog.setView(promptsView);
            this.dialog.show();
            if (!(item.getSource() == SearchEngine.GVS_SEARCH_ENGINE || item.getSource() == SearchEngine.MP5_SEARCH_ENGINE || item.getSource() == SearchEngine.OSTR_SEARCH_ENGINE)) {
                this.player.play(item);
            }
        } catch (Exception e) {
            dialogOkButton.setEnabled(true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Calls player.cancelProgress when a drag starts. The seek itself waits for the end of the
        // drag.
        this.player.cancelProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the thumb position on the seek bar's 0 to 100 range. The field is the only seek
        // bar given this listener, so it matches the argument.
        this.player.seekTo(this.progressSeekBar.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // A visibleItemCount of 0 skips callbacks for an empty list. The next engine is asked only
        // when the last row is on screen. For example, with first visible 12, 8 visible and 20 in
        // total, 12 + 8 == 20, so searchNextEngine runs with the field text; at 11 + 8 it does
        // not.
        if (visibleItemCount > 0 && canLoadMore && !endReached) {
            switch (view.getId()) {
                // Only the fragment's own list, with the standard list id, can trigger paging.
                case android.R.id.list:
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        BaseApp.getSearchManager().searchNextEngine(
                                searchInput.getText().toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard each time the fragment pauses; onResume asks for it again after 200
        // ms.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        // The preview stops when the MediaPlayer reports the end of the track.
        this.player.stop();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The cast relies on the SearchResultAdapter set in performSearch. A null song from
        // getSong does nothing.
        final Song item = ((SearchResultAdapter) getListView().getAdapter()).getSong(position);
        if (item != null) {
            // SGU and KWO songs need their link resolved first. The resolver calls onResult, which
            // opens the dialog only on success. Songs from any other source open the dialog
            // directly.
            if (item.getSource() != null && item.getSource().equals(SearchEngine.SGU_SEARCH_ENGINE)) {
                SguLinkResolver resolver = new SguLinkResolver();
                resolver.resolve(item, this);
            } else if (item.getSource() != null && item.getSource().equals(SearchEngine.KWO_SEARCH_ENGINE)) {
                KwoResolver resolver = new KwoResolver();
                resolver.resolve(item, this);
            } else {
                showItemDialog(item);
            }
        }
    }

    /**
     * One entry point for every observed subject. Inside the SearchResult branch, each flag is
     * checked on its own in a fixed order, so one result can run several blocks. For example,
     * success false with songs and partial true both fills the list and refreshes the drop-down.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof SearchResult) {
            SearchResult result = (SearchResult) data;
            // A true success flag puts the screen into its loading state. It shows the spinner,
            // hides the list, messages and suggestion, disables search and removes the banner. It
            // also sets endReached, which stops paging until songs arrive.
            if (result != null && result.getSuccess() != null && result.getSuccess()) {
                endReached = true;
                loadingProgress.setVisibility(View.VISIBLE);
                messageLayout.setVisibility(View.GONE);
                getListView().setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                searchButton.setEnabled(false);
                suggestionLayout.setVisibility(View.GONE);
                if (adLoaded && adView != null) {
                    adView.setAutorefreshEnabled(false);
                    adView.setVisibility(View.GONE);
                    adView.destroy();
                    ((RelativeLayout) adView.getParent()).removeView(adView);
                    adView = null;
                }
            }
            // A completed result ends paging. The message row appears only if songs are already in
            // a visible list.
            if (result != null && result.getCompleted() != null && result.getCompleted()) {
                endReached = true;
                if (results != null && results.length > 0 && getListView().getVisibility() == View.VISIBLE) {
                    messageLayout.setVisibility(View.VISIBLE);
                }
            }
            // The suggestion text changes only when the result's query still matches the field.
            // The suggestion row is shown either way, with its older text if the query no longer
            // matches.
            if (result != null && result.getMessage() != null && result.getQuery() != null) {
                if (result.getQuery().equals(searchInput.getText().toString())) {
                    suggestionText.setText(result.getMessage());
                }
                suggestionLayout.setVisibility(View.VISIBLE);
            }
            // A false success flag carries the answer. With songs, the list is shown, search is
            // enabled again and the banner is removed. With no songs and getHasMore true, an empty
            // list and the empty text appear. With no songs and getHasMore not true, the next
            // engine is searched at once and the screen does not change.
            if (result != null && result.getSuccess() != null && !result.getSuccess()) {
                endReached = false;
                // The adapter gets the field text as it is when the result arrives, not the query
                // stored in the result.
                String query = searchInput.getText().toString();
                results = result.getSongs();
                if (results != null && results.length > 0) {
                    if (result.getHasMore() != null && result.getHasMore()) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                    loadingProgress.setVisibility(View.GONE);
                    if (adLoaded && adView != null) {
                        adView.setAutorefreshEnabled(false);
                        adView.setVisibility(View.GONE);
                        adView.destroy();
                        ((RelativeLayout) adView.getParent()).removeView(adView);
                        adView = null;
                    }
                    // The message row is shown only when the answering engine found no songs.
                    if (result.getPageSize() != null && result.getPageSize() == 0 && canLoadMore) {
                        messageLayout.setVisibility(View.VISIBLE);
                    } else {
                        messageLayout.setVisibility(View.GONE);
                    }
                    emptyText.setVisibility(View.GONE);
                    searchButton.setEnabled(true);
                    ((SearchResultAdapter) getListView().getAdapter()).setResults(this.results, query);
                    getListView().setVisibility(View.VISIBLE);
                } else {
                    if (result.getHasMore() != null && result.getHasMore()) {
                        results = new Song[0];
                        ((SearchResultAdapter) getListView().getAdapter()).setResults(this.results, query);
                        getListView().setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                        loadingProgress.setVisibility(View.GONE);
                        messageLayout.setVisibility(View.GONE);
                        searchButton.setEnabled(true);
                        canLoadMore = false;
                    } else {
                        // Chains to the next engine without waiting for a scroll, so an empty
                        // engine answer moves on by itself.
                        BaseApp.getSearchManager().searchNextEngine(
                                searchInput.getText().toString());
                    }
                }
            }
            // Partial results feed the autocomplete drop-down with getTitles(). After a suggestion
            // is picked, one such update is skipped and the flag is reset, so the drop-down does
            // not reopen.
            if (result != null && result.getPartial() != null && result.getPartial()) {
                if (!suppressSuggestions) {
                    // getTitles() supplies the drop-down entries, and a new adapter replaces the
                    // old one on each partial result.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            getActivity(), R.layout.dropdown_list_item,
                            result.getTitles()
                    );
                    searchInput.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    suppressSuggestions = false;
                }
            }
            // A retry result shows an error dialog and returns the screen to idle. Spinner, list,
            // messages and suggestion are hidden and search is enabled again.
            if (result != null && result.getRetry() != null && result.getRetry()) {
                endReached = false;
                Dialogs.showErrorDialog(getActivity());
                loadingProgress.setVisibility(View.GONE);
                messageLayout.setVisibility(View.GONE);
                getListView().setVisibility(View.GONE);
                emptyText.setVisibility(View.GONE);
                suggestionLayout.setVisibility(View.GONE);
                searchButton.setEnabled(true);
            }
        } else if (data instanceof PlayerEvent) {
            // Started, stopped and paused events are stored for the play/pause button. The icon
            // shows pause while playing and play otherwise.
            PlayerEvent event = (PlayerEvent) data;
            if (event != null && event.isStarted() != null && event.isStarted()) {
                this.playerStatus = event;
                this.playButton.setImageResource(R.drawable.ic_action_pause);
                if (this.playButton.getVisibility() == View.GONE) {
                    this.playButton.setVisibility(View.VISIBLE);
                }
                // For the player layout, the first started event is what enables OK.
                if (!this.dialogOkButton.isEnabled()) {
                    this.dialogOkButton.setEnabled(true);
                }
            }
            if (event != null && event.isStopped() != null && event.isStopped()) {
                this.playerStatus = event;
                try {
                    this.playButton.setImageResource(R.drawable.ic_action_play);
                } catch (Exception e) {
                }
            }
            if (event != null && event.isPaused() != null && event.isPaused()) {
                this.playerStatus = event;
                this.playButton.setImageResource(R.drawable.ic_action_play);
            }
            // Positions of 0 are ignored. The first positive one swaps the spinner for the seek
            // bar. The total time is written once, while the text is still empty.
            if (event != null && event.isProgressUpdate() != null && event.isProgressUpdate() && this.progressSeekBar != null && this.loadingSpinner != null) {
                if (event.getPosition() > 0) {
                    if (this.loadingSpinner.getVisibility() == View.VISIBLE) {
                        this.loadingSpinner.setVisibility(View.GONE);
                    }
                    if (this.progressSeekBar.getVisibility() == View.GONE) {
                        this.progressSeekBar.setVisibility(View.VISIBLE);
                    }
                    if (this.progressText != null && event.getTotalTime() != null && this.progressText.getText().equals("")) {
                        this.progressText.setVisibility(View.VISIBLE);
                        this.progressText.setText(event.getTotalTime());
                    }
                    // Positions go straight onto the 0 to 100 bar, so a position of 37 puts the
                    // thumb at 37.
                    this.progressSeekBar.setProgress(event.getPosition());
                }
            }
            // Buffer percent drives the secondary progress. A positive value also swaps the
            // spinner for the seek bar, so either progress or buffering can end the loading state.
            // For example, 45 shades the bar up to 45 of 100.
            if (event != null && event.isBuffering() != null && event.isBuffering() && this.loadingSpinner != null && this.loadingSpinner != null) {
                if (event.getBufferPercent() > 0) {
                    if (this.loadingSpinner.getVisibility() == View.VISIBLE) {
                        this.loadingSpinner.setVisibility(View.GONE);
                    }
                    if (this.progressSeekBar.getVisibility() == View.GONE) {
                        this.progressSeekBar.setVisibility(View.VISIBLE);
                    }
                    this.progressSeekBar.setSecondaryProgress(event.getBufferPercent());
                }
            }
            // An error needs an open dialog. It reads error_text from the dialog's inflated view,
            // hides the player controls and enables OK so the dialog can close.
            if (event != null && event.getError() != null && event.getError() && dialog != null) {
                TextView errorTextView = (TextView) dialog
                        .findViewById(R.id.error_text);
                errorTextView.setVisibility(View.VISIBLE);
                this.progressText.setVisibility(View.GONE);
                this.playButton.setVisibility(View.GONE);
                this.loadingSpinner.setVisibility(View.GONE);
                this.progressSeekBar.setVisibility(View.GONE);
                this.dialogOkButton.setEnabled(true);
            }
        } else if (data instanceof DownloadResult) {
            // Failed downloads open an alert naming the artist, and failed DDAU-source requests
            // with a title are also reported by that title. Finished downloads with a description
            // report that description. Other statuses are ignored.
            DownloadResult result = (DownloadResult) data;
            if (result != null && result.getStatus().equals(DownloadStatus.ERROR)) {
                if (result.getRequest() != null && result.getRequest().getTitle() != null && result.getRequest().getSource().equals(SearchEngine.DDAU_SEARCH_ENGINE)) {
                    LinkReporter task = new LinkReporter();
                    task.reportLink(result.getRequest().getTitle());
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // When the request is missing, an empty string takes the artist's place.
                builder.setMessage(BaseApp.getAppContext().getString(R.string.url_download_error) + " " + (result.getRequest() != null ? result.getRequest().getArtist() : "")).setTitle(R.string.url_download_error_title);
                builder.setPositiveButton(R.string.ok,
                        new DialogDismissListener(this));
                builder.show();
            } else if (result != null && result.getStatus().equals(DownloadStatus.FINISHED) && result.getRequest() != null && result.getRequest().getDescription() != null) {
                UrlReporter task = new UrlReporter();
                task.reportUrl(result.getRequest().getDescription());
            }
        }
    }

    /**
     * Callback from the SguLinkResolver started in onListItemClick. SUCCESS opens the dialog for
     * the resolved song; any other status shows a failed-to-resolve alert.
     */
    @Override
    public void onResult(com.ralvevo.eylca.sguengine.ResultStatus status, final Song item) {
        if (status.equals(com.ralvevo.eylca.sguengine.ResultStatus.SUCCESS)) {
            showItemDialog(item);
        } else {
            DialogHelper.showAlert(
                    getActivity(),
                    BaseApp.getAppContext().getString(
                            R.string.failed_to_resolve_title),
                    BaseApp.getAppContext().getString(
                            R.string.failed_to_resolve));
        }
    }

    /**
     * Callback from the KwoResolver started in onListItemClick, with the same rule: SUCCESS opens
     * the dialog, anything else shows the failed-to-resolve alert.
     */
    @Override
    public void onResult(com.ralvevo.eylca.kwo.ResultStatus status, final Song item) {
        if (status.equals(com.ralvevo.eylca.kwo.ResultStatus.SUCCESS)) {
            showItemDialog(item);
        } else {
            DialogHelper.showAlert(
                    getActivity(),
                    BaseApp.getAppContext().getString(
                            R.string.failed_to_resolve_title),
                    BaseApp.getAppContext().getString(
                            R.string.failed_to_resolve));
        }
    }

    /**
     * Only load and click are reported to AdHelper; failure, expand and collapse do nothing.
     */
    @Override
    public void onBannerLoaded(MoPubView banner) {
        AdHelper.onAdLoaded();
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        AdHelper.onAdClicked();
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
    }
}
