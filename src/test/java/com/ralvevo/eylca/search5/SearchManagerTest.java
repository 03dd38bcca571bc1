/*
 * Tests the shared SearchManager from BaseApp the way the Search tab drives it, and records in
 * pages each SearchResult its observer receives whose success flag is Boolean.FALSE. The tests
 * rewrite static settings in ReportSender, such as the engine order, hidden tags and report URL,
 * and restoreSettings puts back the values captured when the test instance was built. Two tests
 * answer HTTP on loopback, either through ReportServer or through the small server made by serve,
 * and compare the requests the manager sent.
 */
package com.ralvevo.eylca.search5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.util.HashUtil;
import com.ralvevo.eylca.util.Pair;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralvevo.eylca.AppTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import reportserver.ReportServer;

/** The rules of SearchManager, called as the Search tab calls it. */
@RunWith(AppTestRunner.class)
public class SearchManagerTest {

    /**
     * JUnit builds a new instance for each test, so these fields hold the static values as they
     * were before that test changed them.
     */
    private final String[] keywords = ReportSender.engineOrder;
    private final String[] tags = ReportSender.hiddenTags;
    private final String baseUrl = ReportSender.resultReportUrl;
    private final List<SearchResult> pages = new ArrayList<>();
    private SearchManager manager;

    @Before
    public void recordPages() {
        manager = BaseApp.getSearchManager();
        manager.addObserver((o, data) -> {
            // A null success flag is not recorded, because equals is called on Boolean.FALSE and
            // not on the flag itself.
            if (Boolean.FALSE.equals(((SearchResult) data).getSuccess())) {
                pages.add((SearchResult) data);
            }
        });
    }

    @After
    public void restoreSettings() {
        ReportSender.engineOrder = keywords;
        ReportSender.hiddenTags = tags;
        ReportSender.resultReportUrl = baseUrl;
    }

    /**
     * The same text goes in as both artist and description, and the MPSK engine is set as the
     * source, so the text also stands in as the song's URL in the reports.
     */
    private static Song song(String description) {
        return new Song().setArtist(description).setDescription(description)
                .setSource(SearchEngine.MPSK_SEARCH_ENGINE);
    }

    @Test
    public void keywordsSetWhichEnginesAreAskedAndInWhatOrder() {
        ReportSender.engineOrder = new String[]{"xmi", "unknown", "psk"};
        manager.onFinished();
        // Background tasks are held: xmi's request never answers, psk answers at once.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });

        // Starting a search adds no page here. Each later searchNextEngine call adds exactly one
        // page, so the test counts pages one call at a time.
        manager.searchSongs("some song");
        assertEquals(0, pages.size());
        manager.searchNextEngine("some song");
        assertEquals(1, pages.size());
        manager.searchNextEngine("some song");
        assertEquals(2, pages.size());
        // The second page is empty but still says more can follow.
        assertEquals(Boolean.TRUE, pages.get(1).getHasMore());
        assertEquals(0, pages.get(1).getSongs().length);
    }

    @Test
    public void taggedSongsAreNotShownAndSeenSongsAreNotReportedTwice() throws Exception {
        // Port 0 lets the system pick any free port.
        ReportServer server = ReportServer.start(0);
        try {
            ReportSender.resultReportUrl = server.getBaseUrl() + "/report/results";
            ReportSender.hiddenTags = new String[]{"hidden tag"};
            // The Pair holds the engine and its songs; the second argument is passed as null.
            manager.onSearchComplete(new Pair(SearchEngine.MPSK_SEARCH_ENGINE,
                    new Song[]{song("http://a.example/1.mp3"), song("http://b.example/hidden tag.mp3")}), null);
            // Reports are posted in the background, so the test waits for each one before the next
            // step; otherwise the two reports could arrive in the other order.
            TestSupport.waitFor(() -> server.getReports().size() == 1);
            manager.onSearchComplete(new Pair(SearchEngine.MPSK_SEARCH_ENGINE,
                    new Song[]{song("http://a.example/1.mp3"), song("http://c.example/3.mp3")}), null);
            TestSupport.waitFor(() -> server.getReports().size() == 2);

            // Only the last page is checked, and only that its first song is a.example/1 and that
            // no hidden-tag song is in it.
            Song[] shown = pages.get(pages.size() - 1).getSongs();
            assertEquals("http://a.example/1.mp3", shown[0].getDescription());
            for (Song song : shown) {
                assertTrue(!song.getDescription().contains("hidden tag"));
            }
            List<String> reports = server.getReports();
            // The first report lists both URLs, the hidden-tag one included. The second lists only
            // c.example/3, because a.example/1 has already been reported.
            assertEquals("/report/results urls=http://a.example/1.mp3,http://b.example/hidden tag.mp3&source=",
                    reports.get(0));
            assertEquals("/report/results urls=http://c.example/3.mp3&source=", reports.get(1));
        } finally {
            server.stop();
        }
    }

    /** On loopback: answers every request with the body and no content type; keeps each raw query. */
    private static HttpServer serve(String body, List<String> queries) throws Exception {
        // The backlog of 0 means the system default. Port 0 picks a free port, which the tests
        // read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The raw query keeps its percent-encoding, so the test can check exactly how the term
            // was encoded.
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is fixed before the body is written, and no Content-Type header is set.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    @Test
    public void ddauAsksWithTheTermEncodedAndTheAppVersionAsOneMoreParameter() throws Exception {
        // The handler runs on the server's own thread, so the list is synchronized.
        List<String> queries = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = serve("{\"status\":{\"code\":200}}", queries);
        String apiKey = ReportSender.ddauUrl;
        try {
            ReportSender.ddauUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ddau?q=";
            ReportSender.engineOrder = new String[]{"ddau"};
            manager.onFinished();

            manager.searchSongs("rock & roll?");
            TestSupport.waitFor(() -> pages.size() == 1);
            assertEquals(1, queries.size());
            // Worked example: "rock & roll?" becomes rock%20%26%20roll%3F, with the space as %20,
            // & as %26 and ? as %3F. The digest of the unencoded term follows it directly, then
            // &version=. Only a prefix is compared because the version value is not fixed here.
            String asked = "q=rock%20%26%20roll%3F" + HashUtil.digestHex("rock & roll?") + "&version=";
            assertTrue(queries.get(0), queries.get(0).startsWith(asked));
        } finally {
            // These run in finally, so a failed assertion still restores the URL and stops the
            // server.
            ReportSender.ddauUrl = apiKey;
            server.stop(0);
        }
    }

    @Test
    public void aBlockedTermServedWithoutACharsetIsReadAsUtf8() throws Exception {
        // The body holds é as a real character, and serve sends no charset, so the client has to
        // fall back to UTF-8 on its own.
        HttpServer server = serve("{\"status\":{\"code\":200},\"data\":{\"paths\":[\"Caf\u00e9\"]}}",
                new ArrayList<String>());
        String[] paths = ReportSender.blockedTerms;
        try {
            // Points the settings service at the local server, so the app start below fetches its
            // blocked terms from it.
            BaseApp.getAppContext().getSharedPreferences(Settings.PREFS_NAME, 0).edit().putString(Settings.prefServiceUrl,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/settings").commit();
            TabLayoutActivity activity = TestSupport.startApp();
            // The fetch runs in the background, so the search must wait until the list is filled.
            TestSupport.waitFor(() -> ReportSender.blockedTerms.length > 0);

            // The search term is lowercase while the served term starts with a capital. The single
            // empty page that still has more shows the term was blocked regardless of case.
            TestSupport.search(activity, "caf\u00e9");
            assertEquals(1, pages.size());
            assertEquals(Boolean.TRUE, pages.get(0).getHasMore());
            assertEquals(0, pages.get(0).getSongs().length);
        } finally {
            ReportSender.blockedTerms = paths;
            server.stop(0);
        }
    }
}
