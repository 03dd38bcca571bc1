/*
 * Runs an SGU search in the background. For each results page it fetches the HTML with a referer
 * header and finds download paths with a regex. It reads the song name and author from each path's
 * query string and builds a Song for each usable match. All the songs collected are passed to the
 * callback on the UI thread with no size cap, and null is passed if anything throws.
 */
package com.ralvevo.eylca.sguengine;

import android.net.Uri;

import com.download.music.free.mp3.quemocxjhd.R;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

class SguSearchTask extends HttpRequestTask {

    private SearchCallback callback;
    /**
     * Fixed at 1, so the loop fetches only page index 0.
     */
    private final int pageCount;
    final SguSearchEngine engine;

    SguSearchTask(SguSearchEngine engine) {
        this.engine = engine;
        pageCount = 1;
    }

    protected Song[] parseItems(Object... params) {
        // Stored here for onPostExecute, so params must be the query followed by the callback.
        callback = (SearchCallback) params[1];
        final String query = (String) params[0];
        final Song[] result;
        final List<Song> songList = new ArrayList<Song>();
        try {
            for (int index = 0; index < pageCount; index++) {
                // The query is appended unencoded, and the whole URL is encoded in the next step.
                final String url = StringCodec.decodeWithKey("", "")
                        + query + "&page=" + index;
                final Pair refererHeader = new Pair("Referer", Settings.sguReferer);
                String htmlCode = requestGet(Uri.encode(url, ""), new Pair[]{refererHeader});
                htmlCode = htmlCode.replaceAll("", "");

                final Pattern linkPattern = Pattern
                        .compile("/down.so?[^']*");
                Matcher m = linkPattern.matcher(htmlCode);
                Song song;
                while (m.find()) {
                    // Parses the query string of the matched relative path; a syntax error aborts
                    // the whole search.
                    final List<NameValuePair> qs = URLEncodedUtils.parse(new URI(m.group(0)), "UTF-8");
                    final String songLink = m.group(0);
                    String songName = null;
                    String songAuthor = null;
                    // obtain the songName and the songAuthor
                    for (int i = 0; i < qs.size(); i++) {
                        // When a parameter name repeats, the last value read overwrites the
                        // earlier ones.
                        if (qs.get(i).getName().equals(""))
                            songName = qs.get(i).getValue();
                        else if (qs.get(i).getName().equals(""))
                            songAuthor = qs.get(i).getValue();
                    }
                    // Matches without a non-empty name are skipped, and a missing author is
                    // allowed.
                    if (songName == null || songLink == null || songName.equals("") || songLink.equals(""))
                        continue; // ignore the songs whose links not exist
                    songName = songName + StringCodec.decodeWithKey("", "");
                    song = new Song().setArtist(songName).setDescription(songLink)
                            .setSource(SguSearchEngine.getEngineType());
                    if (songAuthor != null && !songAuthor.equals("")) {
                        // The author is stored in the host field only when it is non-empty.
                        song.setHost(songAuthor);
                    }
                    // Every song gets the same url, read from a string resource through the
                    // application context.
                    song.setUrl(BaseApp.getAppContext().getResources().getString(R.string.sgumsdm_link));
                    songList.add(song);
                }
            }
            result = songList.toArray(new Song[songList.size()]);
        } catch (Exception e) {
            // An exception on any page throws away the songs already collected.
            return null;
        }

        return result;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return parseItems(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result == null) {
            // Null tells the callback the search failed, unlike an empty array, which means no
            // matches.
            callback.onSearchComplete(new Pair(SguSearchEngine.getEngineType(), null), null);
        } else {
            final Song[] songs = (Song[]) result;
            callback.onSearchComplete(
                    new Pair(SguSearchEngine.getEngineType(), songs), null);
        }
    }

}
