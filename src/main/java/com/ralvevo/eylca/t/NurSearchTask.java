/*
 * Runs one search request in the background. It builds the URL from a decoded prefix plus the
 * percent-encoded query, fetches the page with a Referer header, and pulls tracks out of the
 * flattened HTML with three regular expressions, one after another. The results go to the callback
 * as a Pair of engine and Song array. Any exception throws away the whole result and reports a
 * null array.
 */
package com.ralvevo.eylca.t;

import android.net.Uri;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.search5.api.SearchCallback;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NurSearchTask extends HttpRequestTask {
    final NurSearchProvider owner;
    /**
     * Assigned on the background thread in parseTracks and read in onPostExecute. It must arrive
     * as the second argument to execute, after the query.
     */
    private SearchCallback callback;

    NurSearchTask(NurSearchProvider owner) {
        this.owner = owner;
    }

    protected Song[] parseTracks(Object... params) {
        callback = (SearchCallback) params[1];
        String query = (String) params[0];
        // The query is percent-encoded whole, so its reserved characters stay data.
        String url = StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm", "\u00d7\u00e7\u00e8\u00e1\u009c\u00a3\u00a8\u00dd\u00da\u00d4\u00cf\u00d7\u00a4\u00d8\u00e7\u00e9\u00a2\u00dc\u00dc\u00a9\u00d8\u00df\u00c7\u00e6\u00d7\u00dd\u00a4\u00dd\u00dd\u00da\u00e5\u00cd\u00cb\u00a8\u008b\u00eb\u00a6") + Uri.encode(query);
        Song[] songs = null;
        // Every exception, whether from the network, URL building or parsing, is swallowed here.
        // Songs already parsed are dropped and null is returned.
        try {
            Pair refererHeader = new Pair("Referer", Settings.referer);
            String responseBody;
            // Line breaks and tabs are stripped because "." in the patterns does not cross
            // newlines.
            responseBody = requestGet(url, new Pair[]{refererHeader}).replaceAll("[\\r\\n\\t]", "");
            // Group 1 is the id that follows the audio_item_ class prefix. Group 2 is the text of
            // the first span after it, because the lazy .*? stops at the nearest match.
            Matcher matcher = Pattern.compile("<table[^>]* class=\"audio_item audio_item_([^\"]*).*?<span.*?>([^<]*)").matcher(responseBody);
            ArrayList<Song> results = new ArrayList<>();
            while (matcher.find()) {
                String id = matcher.group(1);
                // A fixed decoded suffix is appended to the name, and &mdash; is shown as a
                // hyphen.
                String artistName = (matcher.group(2) + StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm", "\u009d\u00e0\u00e4\u00a4")).replace("&mdash;", "-");
                // The emptiness check uses the raw group 2, since artistName always carries the
                // appended suffix and so is never empty.
                if (!(artistName == null || id == null || matcher.group(2).equals("") || id.equals(""))) {
                    String audioUrl = StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm", "\u00d7\u00e7\u00e8\u00e1\u009c\u00a3\u00a8\u00dd\u00da\u00d4\u00cf\u00d7\u00a4\u00d8\u00e7\u00e9\u00a2\u00dc\u00dc\u00a9\u00c9\u00e9\u00dd\u00e2\u00e0\u00e4\u00c6\u00ce\u009e\u00e2\u00d7\u00a7") + id;
                    String host = new URL(audioUrl).getHost();
                    // The full audio address goes into the description, and only its host goes
                    // into the url field.
                    results.add(new Song()
                            .setArtist(artistName)
                            .setDescription(audioUrl)
                            .setUrl(host)
                            .setSource(NurSearchProvider.getEngine())
                            .setSourceUrl(url));
                }
            }
            // The id attribute, the audio-item class and the audio_name attribute must appear in
            // this order inside one li tag.
            matcher = Pattern.compile("<li[^>]* id=\"audio_track_([^\"]*)[^>]*class=\"audio-item\"[^>]*audio_name=\"([^\"]*)").matcher(responseBody);
            while (matcher.find()) {
                String id = matcher.group(1);
                String artistName = (matcher.group(2) + StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm", "\u009d\u00e0\u00e4\u00a4")).replace("&mdash;", "-");
                if (!(artistName == null || id == null || matcher.group(2).equals("") || id.equals(""))) {
                    String audioUrl = StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm", "\u00d7\u00e7\u00e8\u00e1\u009c\u00a3\u00a8\u00dd\u00da\u00d4\u00cf\u00d7\u00a4\u00d8\u00e7\u00e9\u00a2\u00dc\u00dc\u00a9\u00c9\u00e9\u00dd\u00e2\u00e0\u00e4\u00c6\u00ce\u009e\u00e2\u00d7\u00a7") + id;
                    String host = new URL(audioUrl).getHost();
                    results.add(new Song()
                            .setArtist(artistName)
                            .setDescription(audioUrl)
                            .setUrl(host)
                            .setSource(NurSearchProvider.getEngine())
                            .setSourceUrl(url));
                }
            }
            // Matches from this pattern carry the audio address directly. They get no source URL,
            // unlike the first two patterns.
            matcher = Pattern.compile("<li[^>]* class=\"audio-vk-item[^>]*audio_name=\"([^\"]*)[^>]*audio_url=\"([^\"]*)").matcher(responseBody);
            while (matcher.find()) {
                String artistName = matcher.group(1) + StringCodec.decodeWithKey("ostqbtypeaftvjrwtqbzezfttuejxysjckeziwxvwudcukvgoxmwyonqxbqminlgcpgxnbxvjocjbndaialezfzrmnagexsmqsrm", "\u009d\u00e0\u00e4\u00a4");
                String audioUrl = matcher.group(2);
                artistName = artistName.replace("&mdash;", "-");
                if (!(artistName == null || audioUrl == null || matcher.group(1).equals("") || audioUrl.equals(""))) {
                    String host = new URL(audioUrl).getHost();
                    results.add(new Song()
                            .setArtist(artistName)
                            .setDescription(audioUrl)
                            .setUrl(host)
                            .setSource(NurSearchProvider.getEngine()));
                }
            }
            // The results list every match from the first pattern, then the second, then the
            // third. An item matched by more than one pattern appears more than once.
            return (Song[]) results.toArray(new Song[results.size()]);
        } catch (Exception e) {
        }
        return songs;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return parseTracks(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // null means the search failed, while an empty array means the page held no matches.
        if (result == null) {
            callback.onSearchComplete(new Pair(NurSearchProvider.getEngine(), null), null);
        } else {
            Song[] songs = (Song[]) result;
            callback.onSearchComplete(new Pair(NurSearchProvider.getEngine(), songs), null);
        }
    }
}
