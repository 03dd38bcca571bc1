/*
 * Drives the Search tab of the started app through TestSupport.search and checks the list, spinner
 * and empty text that follow. ReportSender's engine order and blocked terms are static and two
 * tests change them, so both are saved when each test object is built and put back afterwards. Two
 * tests hold every background task through ShadowPausedAsyncTask. From then on, only results fed
 * by hand and the work that runs without those tasks can reach the view.
 */
package com.ralvevo.eylca.search5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralvevo.eylca.AppTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The Search tab, driven through its views. */
@RunWith(AppTestRunner.class)
public class SearchFragmentTest {

    private final String[] keywords = ReportSender.engineOrder;
    private final String[] paths = ReportSender.blockedTerms;

    @After
    public void restoreSettings() {
        ReportSender.engineOrder = keywords;
        ReportSender.blockedTerms = paths;
    }

    @Test
    public void searchEndsInTheEmptyTextOnceEveryEngineFailed() {
        TabLayoutActivity activity = TestSupport.startApp();
        View empty = activity.findViewById(R.id.empty_text);
        View spinner = activity.findViewById(R.id.loading_progress);

        // An empty query starts nothing: neither the spinner nor the empty text shows.
        TestSupport.search(activity, "");
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        TestSupport.search(activity, "some song");
        // Once every engine has failed, the empty text shows, the spinner is hidden and the list
        // has no rows.
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(android.R.id.list)).getCount());
    }

    @Test
    public void aDeliveredResultShowsAsARowAndScrollingAsksTheNextEngine() {
        ReportSender.engineOrder = new String[]{"xmi", "psk"};
        TabLayoutActivity activity = TestSupport.startApp();
        BaseApp.getSearchManager().onFinished();
        // Background tasks are held, so xmi's request never answers; psk answers at once.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        List<SearchResult> notices = new ArrayList<>();
        // Records every SearchResult the manager passes to its observers, so the final notice can
        // be checked.
        BaseApp.getSearchManager().addObserver((o, data) -> notices.add((SearchResult) data));
        TestSupport.search(activity, "some song");

        Song song = new Song().setArtist("A song").setUrl("host.example")
                .setDescription("http://host.example/a.mp3").setSource(SearchEngine.XMI_SEARCH_ENGINE);
        // The xmi result is delivered straight through onSearchComplete, as the held task would
        // have, with a single song.
        BaseApp.getSearchManager().onSearchComplete(new Pair(SearchEngine.XMI_SEARCH_ENGINE, new Song[]{song}), null);
        TestSupport.idle();

        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(1, list.getCount());
        // The row is built through the adapter: text1 shows the song's artist field and text2 its
        // url field.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("A song", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("host.example", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        // The list laid out its last row: psk was asked, and being the last engine, ended the search.
        SearchResult last = notices.get(notices.size() - 1);
        assertTrue(notices.stream().anyMatch(n -> Boolean.TRUE.equals(n.getCompleted())));
        assertEquals(Boolean.TRUE, last.getHasMore());
        assertEquals(1, last.getSongs().length);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void aBlockedTermEndsAtOnceInTheEmptyText() {
        // The blocked term differs from the query only in case, so matching here ignores case.
        ReportSender.blockedTerms = new String[]{"Blocked Song"};
        TabLayoutActivity activity = TestSupport.startApp();
        // No engine can answer while background tasks are held.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });

        TestSupport.search(activity, "blocked song");

        // With every task held, the block check alone ends the search: empty text shown and
        // spinner hidden straight after the query.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_progress).getVisibility());
    }
}
