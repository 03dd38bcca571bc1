/*
 * Runs one search request in the background and turns its JSON reply into Song objects. doSearch
 * builds the request URL, fetches it with requestGet and keeps each track whose file field is
 * non-empty. onPostExecute then hands the array, or null on failure, to the callback, paired with
 * the engine's source. params must hold the query followed by the callback, as SearchEngine.search
 * passes them.
 */
package com.ralvevo.eylca.search4;

import android.net.Uri;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchTask extends HttpRequestTask {

    /**
     * Assigned in doSearch on the background thread and read afterwards in onPostExecute.
     */
    private SearchCallback listener;
    final SearchEngine engine;
    private final int resultLimit;
    private final int page;

    SearchTask(SearchEngine engine) {
        this.engine = engine;
        this.resultLimit = 30;
        this.page = 1;
    }

    protected Song[] doSearch(Object... params) {

        this.listener = (SearchCallback) params[1];
        String query = (String) params[0];

        List<Song> songs = new ArrayList<>();

        try {
            // The query is appended percent-encoded, with a fixed limit of 30 results and page 1.
            String uri = new StringBuilder()
                    .append(StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm",
                            "\u00d7\u00e7\u00e8\u00e1\u009c\u00a3\u00a8\u00e0\u00d1\u00c6\u00cb\u00e6\u00a4\u00cd\u00e1\u00e4\u00a3\u00d3\u00d4\u00e9\u00dc\u00ed\u00cb\u00e6\u00a1\u00da\u00dd\u00de\u00dd\u00e7\u00e6\u00d3\u00d2\u00d9\u0094\u00ed\u00ce\u00d8\u00ea\u00d9\u00df\u00b4\u00d5\u00a0"))
                    .append(Uri.encode(query))
                    .append("&limit=")
                    .append(resultLimit)
                    .append("&page=")
                    .append(page)
                    .toString();
            // Any failure in this request or in parsing its reply ends in the catch and gives a
            // null result.
            String data = requestGet(uri, new Pair[0]);
            JSONObject result = new JSONObject(data);
            // A missing found key throws and yields null; a value of zero or less skips the tracks
            // and returns an empty array.
            int found = result.getInt("found");
            if (found > 0) {
                JSONArray items = result.getJSONArray("tracks");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject track = (JSONObject) items.get(i);
                    // The artist text is the item's track field followed by a fixed suffix from
                    // StringCodec.
                    String artist = track.getString("track") + StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm", "\u009d\u00e0\u00e4\u00a4");
                    String file = track.getString("file");
                    // An empty file skips the item, while a missing track or file key throws and
                    // fails the whole search.
                    if (artist != null && file != null && !artist.equals("") && !file.equals("")) {
                        // A malformed file URL throws here and discards every song collected so
                        // far.
                        URL fileUrl = new URL(file);
                        String host = fileUrl.getHost();
                        // description holds the stream address that Player.play opens, and
                        // sourceUrl holds the request URL that Player and ErrorListener send as
                        // Referer; url holds only the host.
                        songs.add(new Song()
                                .setArtist(artist)
                                .setDescription(file)
                                .setUrl(host)
                                .setSource(SearchEngine.source())
                                .setSourceUrl(uri));
                    }
                }
            }
            return songs.toArray(new Song[songs.size()]);
        } catch (Exception e) {
            // a failed request or an unreadable response yields no result
        }
        // Reached only after an exception, and onPostExecute passes it on as a null array.
        return null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return doSearch(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result == null) {
            // A null song array tells the callback that the request failed, unlike the empty array
            // for no matches.
            this.listener.onSearchComplete(new Pair(SearchEngine.source(), null), null);
        } else {
            Song[] songs = (Song[]) result;
            this.listener.onSearchComplete(new Pair(SearchEngine.source(), songs), null);
        }
    }

}
