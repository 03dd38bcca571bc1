/*
 * Handles MediaPlayer errors by probing the failing stream address with a HEAD request that does
 * not follow redirects. When the server answers 302 with a Location header, a copy of the track
 * with that address as its description goes back to Player.play, and the error counts as handled.
 * Any other answer, and any exception, gives observers an error event that names the track.
 */
package com.ralvevo.eylca.player2;

import android.media.MediaPlayer;
import android.net.Uri;

import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.model.Song;

import java.net.HttpURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final Player player;
    private final Song track;

    ErrorListener(Player player, Song track) {
        this.player = player;
        this.track = track;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        HttpClient httpClient = null;
        try {
            HttpParams params = new BasicHttpParams();
            // Redirects are turned off so that a 302 comes back as the response instead of being
            // followed.
            HttpClientParams.setRedirecting(params, false);
            httpClient = new DefaultHttpClient(params);
            // The address uses the same encoding as the data source in Player.play, so the probe
            // reaches the same address.
            HttpHead httpHead = new HttpHead(Uri.encode(track.getDescription(), "!#$%&\\'()*+,/:;=?@[]~"));
            httpHead.setHeader("User-Agent", ReportSender.userAgent);
            // User-Agent and Referer match the headers Player.play sends with the stream request.
            httpHead.setHeader("Referer", track.getSourceUrl());
            HttpResponse response = httpClient.execute(httpHead, new BasicHttpContext());
            // Only an exact 302 leads to a retry; a 301, 307 or 200, for example, falls through to
            // the error event.
            if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                Header[] headers = response.getHeaders("Location");
                if (headers.length > 0) {
                    Song redirectTrack = new Song(track);
                    redirectTrack.setDescription(headers[0].getValue());
                    // play resets and prepares the same MediaPlayer again. Each further 302
                    // repeats this cycle. Handled, so no completion call stops the replay.
                    player.play(redirectTrack);
                    return true;
                } else {
                    PlayerEvent evt = new PlayerEvent().setError(true).setTrack(track);
                    player.setChanged();
                    player.notifyObservers(evt);
                }
            } else {
                PlayerEvent evt = new PlayerEvent().setError(true).setTrack(track);
                player.setChanged();
                player.notifyObservers(evt);
            }
        } catch (Exception e) {
            PlayerEvent evt = new PlayerEvent().setError(true).setTrack(track);
            player.setChanged();
            player.notifyObservers(evt);
        } finally {
            // This runs on every path, including after the redirect replay, and releases the
            // client's connections.
            if (httpClient != null) httpClient.getConnectionManager().shutdown();
        }
        // Returning false tells MediaPlayer that the error was not handled.
        return false;
    }
}
