/*
 * Checks how the app uses the remote settings that ReportSender keeps in public static fields.
 * These cover the engine order and blocked terms fetched at start, the reports sent after a search
 * and after a finished download, and the empty defaults left when the service can't be reached.
 * Before starting the app, each test points it at the local ReportServer through the service-url
 * preference. It then polls the main looper for the fetched values or the recorded reports. The
 * static fields outlive a test, so their values are saved before each test and written back after
 * it.
 */
package com.ralvevo.eylca.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.download.DownloadResult;
import com.ralvevo.eylca.download.DownloadStatus;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.mpsk.SearchProvider;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.search5.SearchFragment;
import com.ralvevo.eylca.search5.SearchManager;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.tabs.TabSection;
import com.ralvevo.eylca.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralvevo.eylca.AppTestRunner;

import reportserver.ReportServer;

/** The remote settings and the reports, against the settings service stand-in. */
@RunWith(AppTestRunner.class)
public class ReportSenderTest {

    /**
     * Each non-final public static field of ReportSender with its value before the test, keyed by
     * Field so stopService can set them straight back.
     */
    private final Map<Field, Object> defaults = new HashMap<>();
    private ReportServer server;

    @Before
    public void startService() throws Exception {
        // getFields lists only public fields; final ones are skipped because Field.set cannot
        // write them back.
        for (Field field : ReportSender.class.getFields()) {
            if (!Modifier.isFinal(field.getModifiers())) {
                defaults.put(field, field.get(null));
            }
        }
        // Port 0 lets the system pick a free port; getBaseUrl is then used to build the settings
        // address.
        server = ReportServer.start(0);
    }

    @After
    public void stopService() throws Exception {
        server.stop();
        // Restoring the fields matters because a non-empty blockedTerms left from one test would
        // let the next test's wait pass before its own settings arrive.
        for (Map.Entry<Field, Object> entry : defaults.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
    }

    /** Starts the app asking the given settings address. */
    private static TabLayoutActivity startApp(String serviceUrl) {
        // commit writes synchronously, so the address is in place before the app starts and reads
        // it.
        BaseApp.getAppContext().getSharedPreferences(Settings.PREFS_NAME, 0).edit()
                .putString(Settings.prefServiceUrl, serviceUrl).commit();
        return TestSupport.startApp();
    }

    private TabLayoutActivity startAppWithService() {
        TabLayoutActivity activity = startApp(server.getBaseUrl() + "/settings");
        // A non-empty blockedTerms is the sign the fetched settings were applied, since the
        // defaults are empty arrays, as the last test asserts.
        TestSupport.waitFor(() -> ReportSender.blockedTerms.length > 0);
        return activity;
    }

    @Test
    public void fetchedSettingsSetTheEngineOrderAndTheBlockedTerms() throws Exception {
        TabLayoutActivity activity = startAppWithService();

        assertEquals("mpsk", ReportSender.engineOrder[0]);
        // The engines list is private to SearchManager and is read by reflection; its size must
        // match the fetched order and its first entry must be the SearchProvider engine.
        Field engines = SearchManager.class.getDeclaredField("engines");
        engines.setAccessible(true);
        List<?> order = (List<?>) engines.get(BaseApp.getSearchManager());
        assertEquals(ReportSender.engineOrder.length, order.size());
        assertTrue(order.get(0) instanceof SearchProvider);

        TestSupport.search(activity, "Blocked Song");
        // The term is expected to match a fetched blocked term, so after the single idle in search
        // the empty view is already visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void aSearchsResultsReachTheServiceAsAResultReport() {
        TabLayoutActivity activity = startAppWithService();
        TestSupport.search(activity, "some song");
        Song song = new Song().setArtist("A song").setDescription("http://host.example/a.mp3")
                .setSource(SearchEngine.MPSK_SEARCH_ENGINE);

        // The engine's answer is fed straight to the search manager, so no real search runs; the
        // manager is then expected to send one report with the result URLs.
        BaseApp.getSearchManager().onSearchComplete(new Pair(SearchEngine.MPSK_SEARCH_ENGINE, new Song[]{song}), null);

        TestSupport.waitFor(() -> server.getReports().size() == 1);
        // The recorded report is the request path and then its parameters; here the URL is sent
        // unencoded and source is empty.
        assertEquals("/report/results urls=http://host.example/a.mp3&source=", server.getReports().get(0));
    }

    @Test
    public void aFinishedDownloadReachesTheServiceAsAUrlReport() {
        TabLayoutActivity activity = startAppWithService();
        SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TabSection.SEARCH.getTabTag());
        Song song = new Song().setArtist("A song").setDescription("http://host.example/a.mp3");

        // A FINISHED result carrying the song is given to the Search fragment directly; the song's
        // description is what must reach the service, this time URL-encoded.
        fragment.update(BaseApp.getFileManager(),
                new DownloadResult().setStatus(DownloadStatus.FINISHED).setRequest(song));

        TestSupport.waitFor(() -> server.getReports().size() == 1);
        assertEquals("/report/urls url=http%3A%2F%2Fhost.example%2Fa.mp3", server.getReports().get(0));
    }

    @Test
    public void withoutTheServiceTheAppRunsOnItsDefaults() {
        String serviceUrl = server.getBaseUrl() + "/settings";
        // Stopping the server before the app starts leaves the settings address unreachable, so
        // the fetch fails.
        server.stop();
        TabLayoutActivity activity = startApp(serviceUrl);

        TestSupport.search(activity, "blocked song");
        View empty = activity.findViewById(R.id.empty_text);
        // The empty view is awaited instead of the settings, since no settings will arrive to wait
        // on.
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // The settings request ran before the engines' (one after another), and left the defaults.
        assertArrayEquals(new String[0], ReportSender.engineOrder);
        assertArrayEquals(new String[0], ReportSender.blockedTerms);
        assertEquals("", ReportSender.resultReportUrl);
    }
}
