/*
 * Runs one AB search on a background thread. It fetches a results page with an extra request
 * header, takes link and name pairs from the HTML with a regex, and turns each match into a Song.
 * On the UI thread it passes at most 40 of them to the callback. The callback is stored during the
 * background work and read in onPostExecute, so execute must receive the query first and the
 * callback second.
 */
package com.ralvevo.eylca.abengine;

import android.net.Uri;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.http.client.ClientProtocolException;

class AbSearchTask extends HttpRequestTask {

    final AbSearchEngine engine;
    /**
     * Set inside parseItems and used by onPostExecute, so it is non-null only after the background
     * step has started.
     */
    private SearchCallback callback;

    AbSearchTask(AbSearchEngine engine) {
        this.engine = engine;
    }

    protected Song[] parseItems(Object... search) {
        callback = (SearchCallback) search[1];
        // All spaces are removed rather than encoded, so "two words" is sent as "twowords".
        final String key = ((String) search[0]).replace(" ", "");
        final String url = StringCodec.decodeWithKey("", "")
                + Uri.encode(key) + StringCodec.decodeWithKey("", "");
        Song[] result = null;
        try {
            final Pair header = new Pair(StringCodec.decodeWithKey("", ""), Settings.abHeaderValue);
            String htmlCode = requestGet(url, new Pair[]{header});
            // The page is cleaned before matching so that the song pattern can match across what
            // were separate parts of the markup.
            htmlCode = htmlCode.replaceAll("", "");

            final Pattern songPattern = Pattern
                    .compile("");
            Matcher m = songPattern.matcher(htmlCode);
            final List<Song> songList = new ArrayList<Song>();
            while (m.find()) {
                final String songLink = m.group(1);
                final String name = m.group(2);
                String songName;
                // Names longer than 13 characters lose their last 13; a 20-character name keeps
                // its first 7. Names of 13 or fewer are kept whole.
                if (name.length() > 13)
                    songName = name.substring(0, name.length() - 13); // drop a fixed 13-character suffix
                else
                    songName = name;
                songName = StringEscapeUtils.unescapeHtml4(songName);
                // The decoded suffix is added only when it is not already there, so it never
                // appears twice.
                if (!songName.endsWith(StringCodec.decodeWithKey("", "")))
                    songName += StringCodec.decodeWithKey("", "");
                if (songName == null || songLink == null || songName.equals("") || songLink.equals(""))
                    continue; // ignore the songs whose links not exist
                // A result of zero or below skips the match in two cases: when the marker is
                // missing from the link and when the link begins with it.
                if (songLink.indexOf(StringCodec.decodeWithKey("", "")) <= 0)
                    continue;

                // A malformed link throws here, the catch below leaves result null, and songs
                // already matched are dropped.
                final URL urlTmp = new URL(songLink);
                String host = urlTmp.getHost();
                // The cleaned name goes into artist, the full link into description, and the
                // link's host into url.
                Song song = new Song().setArtist(songName).setDescription(songLink)
                        .setUrl(host).setSource(AbSearchEngine.getEngineType()).setSourceUrl(url);
                songList.add(song);
            }
            result = songList.toArray(new Song[songList.size()]);

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (Exception e) {

        }
        // Null means the fetch or parse failed, while an empty array means the page had no usable
        // matches.
        return result;
    }

    @Override
    protected Object doInBackground(Object... args) {
        return parseItems(args);
    }

    @Override
    protected void onPostExecute(Object result) {
        int maxList = 40;
        if (result != null) {
            final Song[] fileLinks = (Song[]) result;
            // Caps the list at 40 entries; 55 parsed songs become 40, and 12 stay 12.
            final int length = fileLinks.length < maxList ? fileLinks.length : maxList;
            final Song[] songs = new Song[length];
            for (int i = 0; i < length; i++) {
                songs[i] = fileLinks[i];
            }
            callback.onSearchComplete(new Pair(AbSearchEngine.getEngineType(), songs), null);
        } else {
            // The null song array tells the callback that this engine failed.
            callback.onSearchComplete(new Pair(AbSearchEngine.getEngineType(), null), null);
        }
    }
}
