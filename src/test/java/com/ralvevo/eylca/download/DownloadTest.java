/*
 * Runs downloads end to end against a JDK HttpServer on the loopback address. A search is answered
 * by hand with one song, and the preview dialog's Download button is pressed. The test then checks
 * the saved file, the toasts, the download-count preference and the notification. One test runs
 * eleven downloads of one title to check that the rating prompt shows only on the sixth and that
 * later files get their own names. The last test registers a system download UI so that the app
 * queues to DownloadManager, then completes those downloads by hand through the shadow and a
 * completion broadcast.
 */
package com.ralvevo.eylca.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.search5.SearchEngine;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StorageUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralvevo.eylca.AppTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The preview dialog's Download button and what follows a download: the song served on loopback
 * saved into the root folder, the finished toast and count, the error dialog, the rate prompt.
 */
@RunWith(AppTestRunner.class)
public class DownloadTest {

    /**
     * The body served at /song.mp3, compared byte for byte with each saved file.
     */
    static final byte[] SONG = "ID3 the served song".getBytes();
    HttpServer server;
    TabLayoutActivity activity;

    /** On loopback: the song at /song.mp3, a redirect to it at /moved, 404 elsewhere. */
    public static HttpServer serve() throws IOException {
        // Port 0 lets the system choose a port; url reads the bound port back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Any other path gets 404, which is how the failure test gets a download that fails.
            int status = path.equals("/song.mp3") ? 200 : path.equals("/moved") ? 302 : 404;
            // The Location header goes on every answer, but only the 302 answer makes use of it.
            exchange.getResponseHeaders().add("Location", url(server, "song.mp3"));
            // A length of -1 tells HttpServer there is no body; for 200 the exact length is sent.
            exchange.sendResponseHeaders(status, status == 200 ? SONG.length : -1);
            // Closing the body stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(status == 200 ? SONG : new byte[0]);
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public static Song song(String url, SearchEngine source) {
        // The artist is the file name the download is saved under, which saved() looks for, and
        // the description holds the URL that is fetched.
        return new Song().setArtist("Morning Rain.mp3").setTitle("Morning Rain").setUrl("example.com")
                .setDescription(url).setSourceUrl("127.0.0.1").setSource(source);
    }

    /** Searches, lets the engine answer with the song, and taps its row: the preview dialog. */
    public static AlertDialog openPreview(TabLayoutActivity activity, Song song) {
        TestSupport.search(activity, "rain");
        // The engine's answer is handed straight to the search manager, as in the report tests, so
        // no real search runs.
        BaseApp.getSearchManager().onSearchComplete(new Pair(song.getSource(), new Song[]{song}), null);
        TestSupport.idle();
        ((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        TestSupport.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Before
    public void start() throws IOException {
        server = serve();
        activity = TestSupport.startApp();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    File saved() throws Exception {
        return new File((String) StorageUtils.getPreferredStorageDir().getFirst(), "Morning Rain.mp3");
    }

    String downloadCount() {
        // The count is kept as a string in the activity's private preferences, and reads as "0"
        // when never set.
        return activity.getPreferences(Context.MODE_PRIVATE).getString(Settings.prefDownloadCount, "0");
    }

    @Test
    public void downloadSavesTheServedSong() throws Exception {
        AlertDialog dialog = openPreview(activity, song(url(server, "song.mp3"), SearchEngine.XMI_SEARCH_ENGINE));
        Button download = (Button) dialog.findViewById(R.id.dialog_download_button);
        download.performClick();
        // The button turns off and the queued toast shows at once; completion is then awaited
        // through its own toast.
        assertFalse(download.isEnabled());
        assertEquals("Added to the download queue", ShadowToast.getTextOfLatestToast());

        TestSupport.waitFor(() -> "Download completed".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(SONG, Files.readAllBytes(saved().toPath()));
        assertEquals("1", downloadCount());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification is expected to use the app's notification_download layout.
        assertEquals(R.layout.notification_download, shadowOf(notifications).getAllNotifications().get(0).contentView.getLayoutId());
    }

    @Test
    public void failedDownloadShowsTheErrorDialog() {
        openPreview(activity, song(url(server, "gone.mp3"), SearchEngine.XMI_SEARCH_ENGINE))
                .findViewById(R.id.dialog_download_button).performClick();
        // Polled until the failure dialog is present and showing, since the download ends some
        // time after the click.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Download failed".equals(TestSupport.lastDialogTitle()));
        assertEquals("The download failed: Morning Rain.mp3",
                TestSupport.lastDialogMessage());
        // A failed download leaves the count unchanged.
        assertEquals("0", downloadCount());
    }

    @Test
    public void sixthFinishedDownloadAsksForARatingUntilAccepted() throws Exception {
        // The same title without an extension each time, under a root whose path has dots, on a
        // device with no app for the store link.
        shadowOf(activity.getApplication()).checkActivities(true);
        Song song = song(url(server, "song.mp3"), SearchEngine.XMI_SEARCH_ENGINE).setArtist("Morning Rain");
        for (int i = 1; i <= 11; i++) {
            BaseApp.getFileManager().startDownload(song);
            String count = String.valueOf(i);
            // Each download is awaited by its count, so they run one at a time and the prompt
            // check sees download i alone.
            TestSupport.waitFor(() -> count.equals(downloadCount()));
            Dialog latest = ShadowDialog.getLatestDialog();
            boolean prompted = latest != null && latest.isShowing()
                    && "Enjoying the app?".equals(shadowOf((AlertDialog) latest).getTitle().toString());
            // Only the sixth download prompts, and after it is accepted none of the later ones
            // through the eleventh does.
            assertEquals("download " + i, i == 6, prompted);
            if (prompted) {
                ((AlertDialog) latest).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Dismissed so the next pass does not find this prompt still showing as the latest
                // dialog.
                latest.dismiss();
            }
        }
        File root = saved().getParentFile();
        // The root's path has a dot in it, so naming must not take that dot for the start of an
        // extension.
        assertTrue(root.getPath().contains("."));
        // After eleven saves of one name, the last one is expected under the suffix -10.
        assertArrayEquals(SONG, Files.readAllBytes(new File(root, "Morning Rain-10").toPath()));
    }

    @Test
    public void withTheDownloadUiTheSongIsQueuedToTheDownloadManager() throws Exception {
        // With this launcher activity registered, the test expects the app to hand the download to
        // DownloadManager instead of fetching it itself.
        Intent downloadUi = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(downloadUi.getComponent());
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(downloadUi.getComponent(),
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); addCategory(Intent.CATEGORY_DEFAULT); }});
        String url = url(server, "song.mp3");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseApp.getFileManager().startDownload(song(url, SearchEngine.XMI_SEARCH_ENGINE));

        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // The shadow only records the request, which is checked for its URI and its destination
        // path.
        assertEquals(1, manager.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
        assertEquals(Uri.parse(url), request.getUri());
        assertEquals(saved().getPath(), request.getDestination().getPath());

        // A second download, queued before the first ends, finishes first: only it is reported.
        BaseApp.getFileManager().startDownload(song(url, SearchEngine.XMI_SEARCH_ENGINE).setArtist("Evening Rain.mp3"));
        // The test uses id 1 for the second queued request; marking only it successful and
        // broadcasting its id raises the count to 1.
        shadowOf(manager.getRequest(1)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        TestSupport.idle();
        assertEquals("1", downloadCount());

        // The first request then completes under id 0, giving the completed toast and a count of
        // 2.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        TestSupport.idle();
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
        assertEquals("2", downloadCount());
    }
}
