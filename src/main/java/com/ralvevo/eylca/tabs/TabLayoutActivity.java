/*
 * Hosts the search, downloads and player tabs, runs the ads, and reacts to finished downloads.
 * onCreate builds the tabs, registers the activity as an observer of the file manager and prepares
 * a MoPub interstitial; onDestroy removes the registration and releases the ad objects. adType is
 * set only in loadBanner, which is reached through onFinished, so until that callback no banner or
 * interstitial is loaded. Each finished download reported to update raises a stored download
 * count, may request an interstitial that onInterstitialLoaded then shows, and may open the rate
 * prompt answered through RateAppListener or DismissListener. The change-root-folder menu item
 * comes back through onActivityResult to refresh the downloads tab.
 */
package com.ralvevo.eylca.tabs;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.ralvevo.eylca.R;
import com.ralvevo.eylca.ui.AdHelper;
import com.ralvevo.eylca.adnetwork.AdNetwork;
import com.ralvevo.eylca.change_root_folder.ChangeRootFolderActivity;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.f.callback.Callback;
import com.ralvevo.eylca.tools.DialogHelper;
import com.ralvevo.eylca.download.DownloadResult;
import com.ralvevo.eylca.download.DownloadStatus;
import com.ralvevo.eylca.download.FileBrowserFragment;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.player.PlayerFragment;
import com.ralvevo.eylca.search5.SearchFragment;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class TabLayoutActivity extends SherlockFragmentActivity implements MoPubInterstitial.InterstitialAdListener, MoPubView.BannerAdListener, Callback, Observer {
    private ActionBar actionBar;
    private MoPubView adBanner;
    private MoPubInterstitial interstitial;
    private AdNetwork adType;
    /**
     * Set only when update requests a load; onInterstitialLoaded shows the ad only while this is
     * true and then clears it.
     */
    private Boolean interstitialPending = false;
    /**
     * Counts finished downloads seen by this activity instance, starting at 0 in onCreate; it
     * spaces out interstitial loads and is not persisted.
     */
    private Integer adCounter;
    private Boolean reloadPending;
    private Boolean adReady;

    /**
     * Request code 1 is the one onOptionsItemSelected uses for ChangeRootFolderActivity; other
     * codes and non-OK results are ignored. The extras arrive as strings, so a value counts only
     * if parseBoolean reads it as true ("true" in any letter case), and the invalid-directory
     * alert takes precedence over the root-changed refresh.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String invalidDir = data.getStringExtra(Settings.extraInvalidDir);
                if (invalidDir != null && Boolean.parseBoolean(invalidDir)) {
                    DialogHelper.showAlert(this, getResources().getString(R.string.invalid_dir), getResources().getString(R.string.directory_invalid_desc));
                } else {
                    String rootUpdated = data.getStringExtra(Settings.extraRootChanged);
                    if (rootUpdated != null && Boolean.parseBoolean(rootUpdated)) {
                        //Changed the root folder, update UI
                        FileBrowserFragment fileBrowser = (FileBrowserFragment) (getSupportFragmentManager().findFragmentByTag(TabSection.DOWNLOADS.getTabTag()));
                        if (fileBrowser != null) {
                            fileBrowser.refresh();
                        }
                    }
                }
            }
        }
    }

    /*
     * Sets up the three tabs: search, downloads, and player. Sets the listeners
     * for each action bar tab.
     */
    private void setupTabs(Bundle savedInstanceState) {
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        ActionBar.Tab searchTab = actionBar.newTab().setText(R.string.search);
        ActionBar.Tab browseTab = actionBar.newTab().setText(R.string.browse);
        ActionBar.Tab playbackTab = actionBar.newTab().setText(R.string.playback);
        searchTab.setTabListener(new FragmentTabListener<SearchFragment>(this, TabSection.SEARCH.getTabTag(),
                SearchFragment.class));
        browseTab.setTabListener(new FragmentTabListener<FileBrowserFragment>(this, TabSection.DOWNLOADS.getTabTag(),
                FileBrowserFragment.class));
        playbackTab.setTabListener(new FragmentTabListener<PlayerFragment>(this, TabSection.PLAYER.getTabTag(),
                PlayerFragment.class));
        // Tabs are added in the order given by TabSection.getTabIndex, which selectTab and the
        // saved "tab" index both rely on.
        actionBar.addTab(searchTab);
        actionBar.addTab(browseTab);
        actionBar.addTab(playbackTab);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(false);
        // On a fresh start the first tab stays selected; after recreation the index stored by
        // onSaveInstanceState is restored, with 0 as the fallback.
        if (savedInstanceState != null) {
            actionBar.setSelectedNavigationItem(savedInstanceState
                    .getInt("tab", 0));
        }
    }

    /**
     * Asks ReportSender for an ad channel and stores it in adType, which update also reads. A null
     * result, or any channel other than MOPUB, leaves the banner view untouched and loads nothing.
     */
    private void loadBanner(){

        adType = ReportSender.pickWeightedChannel();

        if(adType != null){
            switch (adType){
                case MOPUB:
                    adBanner = (MoPubView) findViewById(R.id.adview);
                    adBanner.setVisibility(View.VISIBLE);
                    adBanner.setAdUnitId(Settings.bannerAdUnitId);
                    adBanner.setBannerAdListener(this);
                    adBanner.loadAd();
                    break;
            }
        }

    }
    private void hideBanner(){
        findViewById(R.id.adview).setVisibility(View.GONE);
    }

    /**
     * Each refresh picks the channel again through loadBanner, then lets the search fragment load
     * its own ad if that fragment exists.
     */
    private void refreshSearchTab() {
        SearchFragment searchFragment = (SearchFragment) (getSupportFragmentManager().findFragmentByTag(TabSection.SEARCH.getTabTag()));
        loadBanner();
        if (searchFragment != null) {
            searchFragment.maybeLoadAd();
        }
    }

    @Override
    public void onFinished(){

        // Forwards the finish to the search manager before the ads are refreshed, so adType is set
        // only after that step.
        BaseApp.getSearchManager().onFinished();
        adReady = true;
        refreshSearchTab();
    }

    public void selectTab(TabSection tab) {
        // Relies on getTabIndex matching the order in which setupTabs added the tabs.
        actionBar.setSelectedNavigationItem(tab.getTabIndex());
    }

    public void deleteSongEventFired(View view) {
        // The view's tag must hold the song's File, which is passed to the playback manager as a
        // one-element array; any other tag makes the cast throw.
        BaseApp.getPlaybackManager().remove(new File[]{(File) view.getTag()});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * MoPubView.BannerAdListener overrides.
     */
    @Override
    public void onBannerClicked(MoPubView banner) {
        AdHelper.trackBannerClicked();
    }

    public void onBannerCollapsed(MoPubView banner) {
        //No implementation needed
    }

    public void onBannerExpanded(MoPubView banner) {
        //No implementation needed
    }

    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        //No implementation needed
    }

    public void onBannerLoaded(MoPubView banner) {
        AdHelper.trackBannerLoaded();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under "tab" by setupTabs when the screen is recreated.
        outState.putInt("tab", actionBar.getSelectedNavigationIndex());
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_layout);
        setupTabs(savedInstanceState);

        // Registration makes update receive the file manager's notifications; onDestroy removes
        // it, because an Observable keeps a reference to each observer it holds.
        BaseApp.getFileManager().addObserver(this);

        //Initialize the MoPub interstitial
        interstitial = new MoPubInterstitial(this, Settings.interstitialAdUnitId);
        interstitial.setInterstitialAdListener(this);

        // The ReportSender is constructed with this activity and is not kept in a field here.
        new ReportSender(this);
        adCounter = 0;

        Settings.counters[7]++;
        Settings.counters[8]++;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.activity_tab_layout, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // adBanner is set only once loadBanner has picked MOPUB, hence the null check.
        if (adBanner != null) {
            adBanner.destroy();
        }

        if (interstitial != null) {
            interstitial.destroy();
        }
        BaseApp.getFileManager().deleteObserver(this);

        super.onDestroy();
    }

    /*
     * MoPubInterstitial.InterstitialAdListener overrides.
     */
    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        //No implementation needed
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        //No implementation needed
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial,
                                     MoPubErrorCode errorCode) {
        //No implementation needed
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Checks the activity's own interstitial rather than the parameter, and shows nothing for
        // a load that update did not request.
        if (this.interstitial.isReady() && interstitialPending) {
            this.interstitial.show();
            interstitialPending = false;
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        AdHelper.trackInterstitialShown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menuChangeRootFolder:
                Intent changeRootFolder = new Intent(TabLayoutActivity.this, ChangeRootFolderActivity.class);
                // Request code 1 is matched in handleActivityResult.
                startActivityForResult(changeRootFolder, 1);
                break;
            case 99:
                break;
            default:
                // Items not handled here go to the superclass, and its result is returned.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return (result);
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {

        menu.findItem(99);

        return true;
    }

    protected void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void optionsEventFired(View view) {
        openContextMenu(view);
    }


    /*
     * Called when the observed download state changes. On a finished download
     * the download count is stored, an interstitial may be loaded and the user
     * may be asked to rate the app.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Other notifications from the file manager are ignored; only a DownloadResult whose
        // status is FINISHED has an effect here.
        if (data instanceof DownloadResult) {
            DownloadResult result = (DownloadResult) data;
            if (result != null) {
                if (result.getStatus().equals(DownloadStatus.FINISHED)) {
                    Toast.makeText(this, R.string.download_completed, Toast.LENGTH_LONG).show();
                    // The download count is kept as a string in this activity's private
                    // preferences, and it is read, incremented and committed together.
                    SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
                    long downloadCount = Long.parseLong(sharedPreferences.getString(Settings.prefDownloadCount, "0"));
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(Settings.prefDownloadCount, String.valueOf(downloadCount + 1));
                    editor.commit();

                    /*
                     * Load an interstitial ad every few finished downloads; it is
                     * shown once it has loaded.
                     */
                    if (adCounter != null && adCounter % ReportSender.interstitialInterval == 0 && adType != null) {
                        switch (adType) {
                            case MOPUB:
                                interstitialPending = true;
                                interstitial.load();
                                break;

                        }
                    }

                    adCounter++;
                    boolean prompted = sharedPreferences.getBoolean(Settings.prefRatePrompted, false);
                    // downloadCount is the count before this download, so the first finish
                    // never prompts. With ratePromptInterval 5, the prompt comes on the 6th, 11th, …
                    // finish until the user accepts.
                    if (downloadCount > 0 && !prompted && downloadCount % ReportSender.ratePromptInterval == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.enjoying_app);
                        builder.setMessage(R.string.rate_app);
                        // The same editor goes to RateAppListener, which adds the prompted flag
                        // and commits again if the user accepts.
                        builder.setPositiveButton(R.string.ok, new RateAppListener(this, editor));

                        // Add the buttons

                        builder.setNegativeButton(R.string.dismiss, new DismissListener(this));
                        // Any exception from showing the prompt is dropped, so a failed dialog
                        // does not stop this update.
                        try {
                            builder.show();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
}
