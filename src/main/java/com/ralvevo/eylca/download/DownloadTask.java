/*
 * Downloads one song on a background thread and reports its progress in a status-bar notification.
 * Execution takes the Song and a ResultCallback. downloadFile opens an HTTP connection to the
 * song's description URL and streams the body into a uniquely named file in the preferred storage
 * directory. It then asks the media scanner to index the file and returns a FINISHED or ERROR
 * result. onPostExecute hands that result to the callback on the UI thread. showNotification must
 * run before the copy loop, because updateProgress reuses the notification and manager fields it
 * sets.
 */
package com.ralvevo.eylca.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.RemoteViews;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.callback.ResultCallback;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.tabs.TabSection;
import com.ralvevo.eylca.util.StorageUtils;
import com.ralvevo.eylca.util.StringCodec;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask extends AsyncTask {

	final DownloadExecutor executor;

	DownloadTask(DownloadExecutor executor) {
		this.executor = executor;
	}

	private ResultCallback listener;
	private Song request;
	private NotificationManager notificationManager;
	private Notification notification;
	private int notificationId;

	/**
	 * Builds the notification with a 0–100 progress bar at 0; tapping it opens TabLayoutActivity
	 * with a "switchTab" extra set to the downloads tab index.
	 */
	private void showNotification() {
		notificationManager = (NotificationManager) BaseApp.getAppContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		String title = BaseApp.getAppContext().getResources()
				.getString(R.string.download) + " " + request.getArtist();
		String subtitle = BaseApp.getAppContext().getResources()
				.getString(R.string.progress);
		long ts = System.currentTimeMillis();

		notification = new Notification(R.drawable.ic_stat_download, title, ts);
		Intent notificationIntent = new Intent(BaseApp.getAppContext(),
				TabLayoutActivity.class);
		notificationIntent.putExtra("switchTab",
				TabSection.DOWNLOADS.getTabIndex());
		PendingIntent contentIntent = PendingIntent.getActivity(
				BaseApp.getAppContext(), 0, notificationIntent, 0);

		notification.contentIntent = contentIntent;

		RemoteViews contentView = new RemoteViews(BaseApp.getAppContext()
				.getPackageName(), R.layout.notification_download);
		contentView.setImageViewResource(R.id.image, R.drawable.ic_stat_download);
		contentView.setTextViewText(R.id.status_text, subtitle);
		contentView.setProgressBar(R.id.progress_bar, 100, 0, false);
		notification.contentView = contentView;
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * params[0] must be the Song and params[1] the ResultCallback; the casts fail otherwise, and
	 * that exception is not caught.
	 */
	protected DownloadResult downloadFile(Object... params) {
		request = (Song) params[0];
		listener = (ResultCallback) params[1];
		// Mixing the current time into the id keeps downloads of the same URL in separate
		// notifications; the int sum may wrap, which still gives a usable id.
		notificationId = request.getDescription().hashCode()
				+ (int) (System.currentTimeMillis() % Integer.MAX_VALUE);

		DownloadResult result = null;
		HttpURLConnection connection = null;
		InputStream is = null;
		FileOutputStream os = null;
		MediaScannerConnection scanner = null;
		try {
			// Uri.encode leaves the listed URL delimiters as they are and percent-encodes
			// everything else, such as spaces, so the description keeps its structure as a URL.
			URL url = new URL(Uri.encode(request.getDescription(), "!#$%&'()*+,/:;=?@[]~"));
			connection = (HttpURLConnection) url
					.openConnection();

			connection.setRequestProperty("User-Agent", ReportSender.userAgent);
			connection.setRequestProperty("Accept", StringCodec.decodeWithKey(
					"", ""));
			connection.setRequestProperty("Accept-Language",
					StringCodec.decodeWithKey("", ""));
			// The song's source URL is sent as the Referer.
			connection.setRequestProperty("Referer", request.getSourceUrl());
			// The connect timeout is 15 seconds and the read timeout 10 minutes.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(600000);

			is = connection.getInputStream();

			// The Content-Length header is used only for the progress percentage.
			int fileLength = connection.getContentLength();
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					is);
			String dirName = (String) StorageUtils.getPreferredStorageDir()
					.getFirst();

			File downloadDir = new File(dirName);
			String sanitizedFileName = StorageUtils.sanitizeFileName(request
					.getArtist());
			// The target path joins the preferred storage directory and the sanitized artist
			// string, then passes through uniqueFileName before it is written.
			String filePath = StorageUtils.uniqueFileName(downloadDir.getAbsolutePath()
					+ File.separator + sanitizedFileName);
			showNotification();

			os = new FileOutputStream(filePath);

			byte[] data = new byte[16384];
			long total = 0;
			int count;

			// The scanner connects asynchronously, so it is opened before the copy loop to give it
			// time; the scan happens only if isConnected reports true afterwards.
			scanner = new MediaScannerConnection(
					BaseApp.getAppContext(), null);
			scanner.connect();

			while ((count = bufferedInputStream.read(data)) != -1) {
				total += count;
				os.write(data, 0, count);
				// With 16384-byte reads of a 163840-byte file, each read adds 10%, so every read
				// lands on a multiple of ten and refreshes the notification.
				int prog = (int) (total * 100 / fileLength);
				if (prog % 10 == 0)
					updateProgress(prog);
			}

			os.flush();
			os.close();

			bufferedInputStream.close();
			is.close();
			if (scanner.isConnected()) {
				try {
					// A failed scan is only logged and does not change the FINISHED result.
					scanner.scanFile(filePath, StringCodec.decodeWithKey("", ""));
				} catch (Exception me) {
					Log.e("", "M SC failed");
				}
				scanner.disconnect();
			}
			result = new DownloadResult().setStatus(DownloadStatus.FINISHED)
					.setRequest(request);

		} catch (Exception e1) {
			// Any exception from opening, reading or writing ends in ERROR; the partly written
			// file is left where it is.
			result = new DownloadResult().setStatus(DownloadStatus.ERROR)
					.setRequest(request);
		} finally {
			// These calls close again whatever the try block opened, so streams, the connection
			// and the scanner are released on both the success path and the error path.
			try {
				if (os != null) os.close();
			} catch (Exception ignored) {
			}
			try {
				if (is != null) is.close();
			} catch (Exception ignored) {
			}
			if (connection != null) connection.disconnect();
			if (scanner != null) scanner.disconnect();
		}
		return result;
	}

	protected void deliverResult(DownloadResult o) {
		listener.onDone(o);
	}

	protected void updateProgress(Integer progress) {
		String title = BaseApp.getAppContext().getResources()
				.getString(R.string.download) + " " + request.getArtist() + " " + progress + "%";

		notification.contentView.setTextViewText(R.id.status_text, title);
		notification.contentView.setProgressBar(R.id.progress_bar, 100,
				progress, false);
		notificationManager.notify(notificationId, notification);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadFile(params);
	}

	@Override
	protected void onPostExecute(Object o) {
		deliverResult((DownloadResult) o);
	}
}
