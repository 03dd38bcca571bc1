/*
 * Runs the app's search and download with "gvs" as the only entry of ReportSender.engineOrder,
 * against GroovesharkServer started on a free loopback port and wired in through
 * GroovesharkClient.ServiceUrl. Setup saves both static settings and the teardown restores them,
 * since they outlive a single test. One test searches, downloads the first result and compares the
 * saved bytes. It then repeats with a stream address that refuses connections and expects the
 * saved file to stay. The other stops the server first and expects the empty text.
 */
package com.ralvevo.eylca.search.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.galvetro.grooveshark.API.Base.GroovesharkClient;
import com.ralvevo.eylca.R;
import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.util.StorageUtils;

import groovesharkserver.GroovesharkServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralvevo.eylca.AppTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The GVS source with "gvs" in the settings' engine order, against the Grooveshark stand-in on
 * loopback.
 */
@RunWith(AppTestRunner.class)
public class GvsTest {

    String[] keywords;
    String serviceUrl;

    @Before
    public void gvsFirst() throws Exception {
        keywords = ReportSender.engineOrder;
        serviceUrl = GroovesharkClient.ServiceUrl;
        ReportSender.engineOrder = new String[]{"gvs"};
        BaseApp.getSearchManager().onFinished();
        // start(0) takes any free port and returns the URL the client is pointed at.
        GroovesharkClient.ServiceUrl = GroovesharkServer.start(0);
    }

    @After
    public void restore() {
        GroovesharkServer.stop();
        GroovesharkClient.ServiceUrl = serviceUrl;
        ReportSender.engineOrder = keywords;
    }

    /**
     * Waits for the loading spinner to disappear, which marks the end of a search whether or not
     * anything was found.
     */
    static ListView search(TabLayoutActivity activity, String query) {
        TestSupport.search(activity, query);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        View spinner = activity.findViewById(R.id.loading_progress);
        TestSupport.waitFor(() -> spinner.getVisibility() == View.GONE);
        return list;
    }

    @Test
    public void searchListsTheStandInSongsAndDownloadsOne() throws Exception {
        TabLayoutActivity activity = TestSupport.startApp();
        ListView list = search(activity, "rain");
        assertEquals(2, list.getAdapter().getCount());
        Song song = (Song) list.getAdapter().getItem(0);
        assertEquals("101", song.getTitle());
        assertEquals("The Paper Boats", song.getHost());
        assertEquals("104", ((Song) list.getAdapter().getItem(1)).getTitle());

        list.performItemClick(null, 0, 0);
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_download_button).performClick();
        TestSupport.waitFor(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast()));
        // The download is saved in the first preferred storage directory under the name
        // song.getArtist() returns.
        File saved = new File((String) StorageUtils.getPreferredStorageDir().getFirst(), song.getArtist());
        assertArrayEquals(GroovesharkServer.audio(101), Files.readAllBytes(saved.toPath()));

        // Again, with a stream server that refuses: the download fails and the saved song stays.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String refused = "127.0.0.1:" + closed.getLocalPort();
        closed.close();
        HttpServer keys = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // This server answers every request with a stream key pointing at the refused address, and
        // replaces the service for the second download.
        keys.createContext("/", exchange -> {
            // The request body is read fully before the reply is sent.
            exchange.getRequestBody().readAllBytes();
            byte[] body = ("{\"result\":{\"streamKey\":\"stream101\",\"ip\":\"" + refused + "\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        keys.start();
        GroovesharkClient.ServiceUrl = "http://127.0.0.1:" + keys.getAddress().getPort() + "/";
        try {
            list.performItemClick(null, 0, 0);
            TestSupport.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_download_button).performClick();
            // The wait ends only on a showing alert titled "Download failed", not on any earlier
            // dialog.
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && "Download failed".equals(TestSupport.lastDialogTitle()));
        } finally {
            keys.stop(0);
        }
        // The failed download must leave the bytes of the first download unchanged.
        assertArrayEquals(GroovesharkServer.audio(101), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void withTheStandInDownTheSearchEndsEmpty() {
        // Stopping the server before the app starts makes the only engine fail, so the search has
        // to end in the empty text.
        GroovesharkServer.stop();
        TabLayoutActivity activity = TestSupport.startApp();
        search(activity, "rain");
        TestSupport.waitFor(() -> activity.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
    }
}
