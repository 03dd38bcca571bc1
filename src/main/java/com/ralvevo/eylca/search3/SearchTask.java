/*
 * Runs one search request for the engine and turns matches in the returned page into songs.
 * performSearch runs from doInBackground, reading the query from the first parameter and the
 * callback from the second. It keeps the callback for onPostExecute, which reports the songs or,
 * after any failure, a null array.
 */
package com.ralvevo.eylca.search3;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.http.client.ClientProtocolException;

class SearchTask extends HttpRequestTask {
    final OstrSearchEngine searchEngine;
    private SearchCallback listener;

    SearchTask(OstrSearchEngine searchEngine) {
        this.searchEngine = searchEngine;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return performSearch(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result == null) {
            this.listener.onSearchComplete(new Pair(OstrSearchEngine.getSearchEngine(), null),null);
            return;
        }
        Song[] searchResults = (Song[]) result;
        listener.onSearchComplete(new Pair(OstrSearchEngine.getSearchEngine(),searchResults),null);
    }

    protected Song[] performSearch(Object... params) {
        Song[] result = null;
        ArrayList<Song> results = new ArrayList<>();
        this.listener = (SearchCallback) params[1];
        String query = (String) params[0];
        String searchUrl = StringCodec.decode("", "") + Uri.encode(query);
        try {
            Pair header = new Pair("" , Settings.headerValue);
            Pair[] headers = new Pair[]{header};

            String html = requestGet(searchUrl, headers).replaceAll("","");

            Matcher matcher = Pattern.compile("").matcher(html);
            // Each match yields a link from group 1 after a decoded prefix, and a name from group
            // 2 minus its last 12 characters; a group 2 shorter than 12 throws, and the catch-all
            // turns the whole search into a null result.
            while (matcher.find()) {
                String url = StringCodec.decode("", "") + matcher.group(1);
                String content = matcher.group(2);
                content = content.substring(0,content.length() - 12);
                String name = StringEscapeUtils
                        .unescapeHtml4(content + StringCodec.decode("", ""));

                // Matches with an empty name or link, or whose link lacks the decoded marker after
                // its first character, are skipped.
                if (name == null || url == null || name.equals("") ||
                        url.equals("")||url.indexOf(StringCodec.decode("", "")) <= 0) {
                    continue;
                }

                // A link that doesn't parse as a URL also ends the search with a null result.
                String host = new URL(url).getHost();

                // The song keeps the name as artist, the full link as description and only the
                // host as url.
                Song song = new Song()
                        .setArtist(name)
                        .setDescription(url)
                        .setUrl(host)
                        .setSource(OstrSearchEngine.getSearchEngine())
                            .setSourceUrl(searchUrl);

                results.add(song);
            }

            result = results.toArray(new Song[results.size()]);
            return result;
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (Exception e) {
        }
        return result;
    }
}
