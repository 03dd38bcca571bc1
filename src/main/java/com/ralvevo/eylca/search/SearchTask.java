/*
 * Scrapes song links from the HTML of one search page and reports them through the caller's
 * callback. searchSongs takes the query and callback from execute's arguments and stores the
 * callback in a field that onPostExecute later reads. Any failure while fetching or parsing turns
 * the result into null, which onPostExecute passes on.
 */
package com.ralvevo.eylca.search;

import android.net.Uri;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs one search off the main thread and hands the songs to the callback.
 */
class SearchTask extends HttpRequestTask {
    final SearchEngine engine;
    private SearchCallback listener;

    SearchTask(SearchEngine engine) {
        this.engine = engine;
    }

    protected Song[] searchSongs(Object... params) {
        String query;
        Song[] songs = null;
        // params[0] must be the query String and params[1] the SearchCallback, as SearchEngine
        // passes them; other types throw ClassCastException outside the try block.
        listener = (SearchCallback) params[1];
        query = (String) params[0];
        String url = StringCodec.decodeWithKey("", "") + Uri.encode(query) + "&source=1&t=1";
        try {

            Pair refererHeader = new Pair("Referer", Settings.REFERER_URL);
            String page = this.requestGet(url, new Pair[]{refererHeader});
            page = page.replaceAll("", "");
            // Each match captures the text of one data cell, which is then split on @@ and needs
            // at least 9 fields: field 1 is the title and field 8 a semicolon-separated list of
            // links.
            Pattern p = Pattern.compile("<td class=\"data\">([^<]*)</td>");
            Matcher m = p.matcher(page);
            List<Song> sl = new ArrayList<Song>();
            while (m.find()) {
                String row = m.group(1);
                Song song;
                if (row != null && !row.equals("")) {
                    String[] parts = row.split("@@");
                    if (parts.length < 9)
                        continue;
                    String[] links = parts[8].split(";");
                    for (String link : links) {
                        // Only plain http links ending in .mp3 and free of quotes become songs,
                        // and each one yields its own Song, so one row can add several.
                        if (link.matches("http://[^\"]+\\.mp3")) {
                            String title = parts[1];
                            if (title == null || link == null || title.equals("") || link.equals(""))
                                continue;
                            String host = new URL(link).getHost();
                            // The title goes into the artist field, the link into the description
                            // that equality uses, and the link's host into url.
                            song = new Song().setArtist(title).setDescription(link).setUrl(host)
                                    .setSource(SearchEngine.getSourceType()).setSourceUrl(url);
                            sl.add(song);
                        }
                    }
                }
            }
            return sl.toArray(new Song[sl.size()]);
        } catch (Exception ignored) {

        }
        // Reached only after an exception, so null here marks a failed search.
        return songs;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return searchSongs(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result == null) {
            // A failed search is reported as a pair with a null song array, unlike the empty array
            // SearchEngine sends when it skips a search.
            listener.onSearchComplete(new Pair(SearchEngine.getSourceType(), null), null);
        } else {
            Song[] songs = (Song[]) result;
            listener.onSearchComplete(new Pair(SearchEngine.getSourceType(), songs), null);
        }
    }
}
