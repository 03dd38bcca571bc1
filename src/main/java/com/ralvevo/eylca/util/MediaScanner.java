/*
 * Asks the Android media scanner to index a batch of audio files, and removes MediaStore entries
 * by file path. scanFiles stores the paths and opens the connection; onMediaScannerConnected then
 * requests a scan of each path, and onScanCompleted counts finished scans and disconnects once all
 * have reported, setting idle back to true. Only one batch should run at a time, because a second
 * scanFiles call replaces paths and resets the count that the callbacks share.
 */
package com.ralvevo.eylca.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralvevo.eylca.main.BaseApp;

/**
 * This class is media scanner.
 */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * The Connection.
     */
    MediaScannerConnection connection;
    /**
     * The Paths.
     */
    String[] paths;
    /**
     * The Idle.
     */
    boolean idle = true;
    /**
     * The number of paths scanned so far.
     */
    int scanned;

    public MediaScanner() {
        connection = new MediaScannerConnection(BaseApp.getAppContext(), this);
    }

    /**
     * Scan files.
     *
     * @param paths the paths
     */
    public void scanFiles(String[] paths) {
        // idle stays false until every path has reported completion; with an empty array no scan
        // is requested, so no completion callback resets it.
        idle = false;
        scanned = 0;
        this.paths = paths;
        connection.connect();
    }

    /**
     * Delete files from mediaestore.
     *
     * @param paths the paths
     */
    public void deleteFromMediaStore(String[] paths) {
        try {
            Context context = BaseApp.getAppContext();
            long id = -1;
            ContentResolver resolver = context.getContentResolver();
            String columns[] = new String[]{"",
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE};
            if (paths != null && paths.length != 0) {
                String query = "";
                for (String path : paths) {
                    if (!query.equals("")) {
                        query += "";
                    }
                    // Adds one DATA=? placeholder per path, so the selection takes the paths
                    // themselves as its arguments, in order.
                    query += MediaStore.Audio.Media.DATA + "=?";

                }

                Uri uricur = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                Cursor cursor = context.getContentResolver().query(uricur, columns, query,
                        paths, null);
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();

                        while (!cursor.isAfterLast()) {
                            id = cursor.getInt(cursor
                                    .getColumnIndex(""));
                            Uri newUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);

                            // Deletes each matching row through its id-based content URI; any
                            // exception in this method is caught and dropped.
                            resolver.delete(newUri, null, null);

                            cursor.moveToNext();
                        }
                    } finally {
                        // The cursor is closed even when a delete throws.
                        cursor.close();
                    }
                }


            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onMediaScannerConnected() {

        try {
            for (String path : paths) {
                // Every path is scanned as audio/mp3, whatever its extension.
                connection.scanFile(path, "audio/mp3");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Ends the batch when the count reaches the number of paths; a scan that never reports
        // back leaves the connection open and idle false.
        if (++scanned >= paths.length) {
            connection.disconnect();
            idle = true;
        }
    }

}
