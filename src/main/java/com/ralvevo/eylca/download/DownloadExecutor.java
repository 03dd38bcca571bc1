/*
 * Starts one song download through either the system DownloadManager or DownloadTask. It takes the
 * preferred storage directory from StorageUtils; if that directory exists, the stock download UI
 * is installed and the pair's boolean is true, it builds a DownloadManager request and registers a
 * DownloadCompleteReceiver that later reports to the stored listener. Otherwise DownloadTask runs
 * with this executor and the listener. A missing directory shows a dialog and never calls the
 * listener. Any exception is logged and rethrown as EngineException.
 */
package com.ralvevo.eylca.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.dialog.Dialogs;
import com.ralvevo.eylca.callback.ResultCallback;
import com.ralvevo.eylca.callback.ResultProcessor;
import com.ralvevo.eylca.error.EngineException;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StorageUtils;
import com.ralvevo.eylca.util.StringCodec;

import java.io.File;

public class DownloadExecutor implements ResultProcessor {
    /**
     * Assigned only on the DownloadManager path; DownloadCompleteReceiver reads it to report the
     * result.
     */
    ResultCallback listener;
    /**
     * Assigned only on the DownloadManager path, before the receiver is registered, because the
     * receiver queries through it.
     */
    DownloadManager downloadManager;

    /**
     * Reports whether the download provider's DownloadList activity resolves as a launcher
     * activity; below Honeycomb, or if the lookup throws, the answer is false.
     */
    private static boolean hasDownloadUi(Context context) {
        boolean hasDownloadUi = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClassName("com.android.providers.downloads.ui",
                        "com.android.providers.downloads.ui.DownloadList");
                if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)
                    hasDownloadUi = true;
            }
        } catch (Exception ignored) {
        }
        return hasDownloadUi;
    }

    @Override
    public void process(final Song song, final ResultCallback listener) throws EngineException {
        try {
            // Check whether downloading is available
            final Pair<String, Boolean> spair = StorageUtils.getPreferredStorageDir();
            String destDir = spair.getFirst();
            File dest = new File(destDir);
            if (dest.exists()) {
                // Use DownloadManager when available
                if (hasDownloadUi(BaseApp.getAppContext()) && spair.getSecond()) {
                    this.listener = listener;
                    // we can use the DownloadManager
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(
                            Uri.encode(song.getDescription(), "!#$%&'()*+,/:;=?@[]~")));
                    // The artist value is used both as the notification title and, after
                    // sanitizing, as the file name.
                    request.setTitle(song.getArtist());
                    request.setDescription("");
                    request.setShowRunningNotification(true);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.addRequestHeader("User-Agent", ReportSender.userAgent);
                    request.addRequestHeader("Accept", StringCodec.decodeWithKey("", ""));
                    request.addRequestHeader("Accept-Language", StringCodec.decodeWithKey("", ""));
                    // The song's source page is sent as Referer along with the app's User-Agent.
                    request.addRequestHeader("Referer", song.getSourceUrl());
                    String fileName = StorageUtils.sanitizeFileName(song.getArtist());
                    request.setDestinationUri(Uri.parse("file://" + destDir + File.separator + fileName));
                    downloadManager = (DownloadManager) BaseApp.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(this, song);
                    // Registered before enqueue so a fast completion broadcast is not missed;
                    // until the id is assigned, the receiver compares against -1.
                    BaseApp.getAppContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    receiver.downloadId = downloadManager.enqueue(request);
                } else {
                    // use our own implementation
                    new DownloadTask(this).execute(song, listener);
                }
            } else {
                // Only a dialog is shown here; no result goes to the listener.
                Dialogs.showDialog(BaseApp.getAppContext(),
                        BaseApp.getAppContext().getResources().getString(R.string.dl_inv_dir),
                        BaseApp.getAppContext().getResources().getString(R.string.err_acc_dir));
            }
        } catch (Exception e) {
            Log.e("", e.toString());
            // Every failure in this method, including ones from StorageUtils or DownloadManager,
            // reaches the caller as EngineException.
            throw new EngineException(e.toString());
        }
    }

}
