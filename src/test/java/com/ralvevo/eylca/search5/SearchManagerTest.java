package com.ralvevo.eylca.search5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.util.Pair;

import java.util.ArrayList;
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

    private final String[] keywords = ReportSender.keywords;
    private final String[] tags = ReportSender.tags;
    private final String baseUrl = ReportSender.baseUrl;
    private final List<SearchResult> pages = new ArrayList<>();
    private SearchManager manager;

    @Before
    public void recordPages() {
        manager = BaseApp.getSettings();
        manager.addObserver((o, data) -> {
            if (Boolean.FALSE.equals(((SearchResult) data).getSuccess())) {
                pages.add((SearchResult) data);
            }
        });
    }

    @After
    public void restoreSettings() {
        ReportSender.keywords = keywords;
        ReportSender.tags = tags;
        ReportSender.baseUrl = baseUrl;
    }

    private static Song song(String description) {
        return new Song().setArtist(description).setDescription(description)
                .setSource(SearchEngine.MPSK_SEARCH_ENGINE);
    }

    @Test
    public void keywordsSetWhichEnginesAreAskedAndInWhatOrder() {
        ReportSender.keywords = new String[]{"xmi", "unknown", "psk"};
        manager.onFinished();
        // Background tasks are held: xmi's request never answers, psk answers at once.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });

        manager.searchSongs("some song");
        assertEquals(0, pages.size());
        manager.searchNextEngine("some song");
        assertEquals(1, pages.size());
        manager.searchNextEngine("some song");
        assertEquals(2, pages.size());
        assertEquals(Boolean.TRUE, pages.get(1).getHasMore());
        assertEquals(0, pages.get(1).getSongs().length);
    }

    @Test
    public void taggedSongsAreNotShownAndSeenSongsAreNotReportedTwice() throws Exception {
        ReportServer server = ReportServer.start(0);
        try {
            ReportSender.baseUrl = server.getBaseUrl() + "/report/results";
            ReportSender.tags = new String[]{"hidden tag"};
            manager.onSearchComplete(new Pair(SearchEngine.MPSK_SEARCH_ENGINE,
                    new Song[]{song("http://a.example/1.mp3"), song("http://b.example/hidden tag.mp3")}), null);
            TestSupport.waitFor(() -> server.getReports().size() == 1);
            manager.onSearchComplete(new Pair(SearchEngine.MPSK_SEARCH_ENGINE,
                    new Song[]{song("http://a.example/1.mp3"), song("http://c.example/3.mp3")}), null);
            TestSupport.waitFor(() -> server.getReports().size() == 2);

            Song[] shown = pages.get(pages.size() - 1).getSongs();
            assertEquals("http://a.example/1.mp3", shown[0].getDescription());
            for (Song song : shown) {
                assertTrue(!song.getDescription().contains("hidden tag"));
            }
            List<String> reports = server.getReports();
            assertEquals("/report/results urls=http://a.example/1.mp3,http://b.example/hidden tag.mp3&source=",
                    reports.get(0));
            assertEquals("/report/results urls=http://c.example/3.mp3&source=", reports.get(1));
        } finally {
            server.stop();
        }
    }
}
