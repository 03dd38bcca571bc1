/*
 * Downloads one track to local storage on a worker thread while showing a progress notification.
 * downloadSong gets a client from the store and opens the stream by the numeric id held in the
 * song title. It copies the stream in 4 KB reads to a file named from the artist field, asks the
 * media scanner to index it, marks the track downloaded and saves the client. onPostExecute
 * reports FINISHED or ERROR to the callback.
 */
package com.ralvevo.eylca.search.impl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.download.DownloadResult;
import com.ralvevo.eylca.download.DownloadStatus;
import com.ralvevo.eylca.callback.ResultCallback;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.tabs.TabSection;
import com.ralvevo.eylca.util.StorageUtils;
import com.ralvevo.eylca.util.StringCodec;
import com.galvetro.grooveshark.API.Base.GroovesharkAudioStream;
import com.galvetro.grooveshark.API.Base.GroovesharkClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

class SongDownloadTask extends AsyncTask<Object, Integer, DownloadResult>
{
	private Song song;
	private ResultCallback listener;
	private Notification notification;
	private NotificationManager notificationManager;
	private int notificationId;
	private int songId;
	final SongDownloader downloader;

	SongDownloadTask(SongDownloader downloader)
	{
		this.downloader = downloader;
	}

	/**
	 * Builds the name one character at a time. Characters for which a canonical File throws are
	 * skipped, slashes and backslashes are dropped, and double quotes are removed at the end. For
	 * example, AC/DC "Live" becomes ACDC Live.
	 */
	private String sanitizeFileName(String fileName)
	{
		String outputName = "";
		for (int i = 0; i < fileName.length(); i++)
		{
			// Skip characters that cannot form a valid path
			try
			{
				File aNonExistingFile = new File(fileName.charAt(i) + "");
				aNonExistingFile.getCanonicalFile();
			}
			catch (Exception e)
			{
				continue;
			}
			if (fileName.charAt(i) != '/' && fileName.charAt(i) != '\\')
			{
				outputName += fileName.charAt(i);
			}
		}

		outputName = outputName.replace("\"", "");

		return outputName;
	}

	/**
	 * Sets the notification and notificationManager fields that updateProgress reuses. Tapping the
	 * notification opens the tab activity on the downloads tab.
	 */
	private void showNotification()
	{
		notificationManager = (NotificationManager) BaseApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

		CharSequence dialogTitle = BaseApp.getAppContext().getResources().getString(R.string.download_notification_title);
		CharSequence message = BaseApp.getAppContext().getResources().getString(R.string.download_notification_title_message);
		CharSequence text = dialogTitle + " " + song.getArtist();

		// Set the icon, scrolling text and timestamp
		long when = System.currentTimeMillis();
		notification = new Notification(R.drawable.notification_icon, text, when);
		Intent notificationIntent = new Intent(BaseApp.getAppContext(), TabLayoutActivity.class);
		notificationIntent.putExtra("switchTab", TabSection.DOWNLOADS.getTabIndex());
		PendingIntent contentIntent = PendingIntent.getActivity(BaseApp.getAppContext(), 0, notificationIntent, 0);
		notification.contentIntent = contentIntent;
		RemoteViews contentView = new RemoteViews(BaseApp.getAppContext().getPackageName(), R.layout.download_notification);
		contentView.setImageViewResource(R.id.download_notification_icon, R.drawable.notification_icon);
		contentView.setTextViewText(R.id.download_notification_text, message);
		contentView.setProgressBar(R.id.download_notification_progressBar, 100, 0, false);
		notification.contentView = contentView;
		notificationManager.notify(notificationId, notification);
	}

	protected DownloadResult downloadSong(Object... params)
	{
		song = (Song) params[0];
		listener = (ResultCallback) params[1];
		DownloadResult result;
		GroovesharkAudioStream audioStream = null;
		FileOutputStream fout = null;
		MediaScannerConnection connection = null;

		try
		{
			String songsDir = (String) StorageUtils.getPreferredStorageDir().getFirst();
			GroovesharkClientStore.setContext(BaseApp.getAppContext());
			GroovesharkClient client = GroovesharkClientStore.getClient();

			// Assign id
			songId = Integer.parseInt(song.getTitle());

			// Set notification id
			notificationId = songId + (int) (new Date().getTime());

			// songId was parsed from the title just above. A non-numeric title throws there, and
			// the download ends as an ERROR result.
			audioStream = client.GetMusicStream(songId);

			File desFile = new File(songsDir);
			String title = song.getArtist();
			title = sanitizeFileName(title);

			final int BUFFER_SIZE = 4096;

			// Must come before the copy loop, because updateProgress writes into the notification
			// created here.
			showNotification();

			String filePath;
			filePath = desFile.getAbsolutePath() + File.separator + title;
			fout = new FileOutputStream(filePath);

			byte buffer[] = new byte[BUFFER_SIZE];
			int length = -1, length_total = 0, progress = 0, oldProgress = 0;

			// Connected before the copy starts. scanFile below runs only if isConnected is true by
			// then; otherwise the file is not scanned.
			connection = new MediaScannerConnection(BaseApp.getAppContext(), null);
			connection.connect();

			while (true)
			{
				length = audioStream.Stream().read(buffer);
				length_total += length;
				
				if (length > 0)
				{
					fout.write(buffer, 0, length);
				}

				// With Length() 1001 and 500 bytes read, this gives 500*100/1000 = 50%. The long
				// cast keeps the product from overflowing int on large files, such as 30,000,000
				// bytes times 100.
				progress = (int) ((long) length_total * 100 / (audioStream.Length() - 1));
				// Updates the notification only when the whole percentage rises, not on every 4 KB
				// read.
				if (progress > oldProgress)
				{
					oldProgress = progress;
					updateProgress(progress);
				}

				// The write comes before this check, so the last positive read is saved and a zero
				// or negative read ends the loop.
				if (length <= 0)
				{
					break;
				}
			}

			audioStream.MarkSongAsDownloaded();
			fout.flush();
			fout.close();
			audioStream.Stream().close();

			if (connection.isConnected())
			{
				try
				{
					connection.scanFile(filePath, StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm",
							"\u00d0\u00e8\u00d8\u00da\u00d1\u00a3\u00e6\u00e0\u0098"));
				}
				catch (Exception e)
				{
				}
			}

			// Save the client for future use
			GroovesharkClientStore.saveClient(client);

			result = new DownloadResult().setStatus(DownloadStatus.FINISHED).setRequest(song);
		}
		catch (Exception e)
		{
			// A failure at any step, including id parsing, the stream or file I/O, is reported as
			// ERROR for the same song.
			result = new DownloadResult().setStatus(DownloadStatus.ERROR).setRequest(song);
		}
		finally
		{
			try
			{
				// The stream is read from the file's opening on, so both are closed together.
				if (fout != null)
				{
					fout.close();
					audioStream.Stream().close();
				}
			}
			catch (Exception e)
			{
			}
			// Runs on both the success path and the failure path once a connection was created.
			if (connection != null)
				connection.disconnect();
		}

		return result;
	}

	/**
	 * Runs on the main thread by way of onPostExecute and uses the callback taken from the execute
	 * arguments.
	 */
	protected void deliverResult(DownloadResult result)
	{
		listener.onDone(result);
	}

	/**
	 * Called from the copy loop on the worker thread. It reuses the same notification id, so the
	 * existing entry is replaced rather than a new one added.
	 */
	protected void updateProgress(Integer progress)
	{
		CharSequence dialogTitle = BaseApp.getAppContext().getResources().getString(R.string.download_notification_title);
		CharSequence text = dialogTitle + " " + song.getArtist() + " " + progress + "%";
		notification.contentView.setTextViewText(R.id.download_notification_text, text);
		notification.contentView.setProgressBar(R.id.download_notification_progressBar, 100, progress, false);
		notificationManager.notify(notificationId, notification);
	}

	@Override
	protected DownloadResult doInBackground(Object... params)
	{
		return downloadSong(params);
	}

	@Override
	protected void onPostExecute(DownloadResult result)
	{
		deliverResult(result);
	}
}
