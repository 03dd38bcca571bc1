/*
 * Runs one search off the main thread. doInBackground passes the term and callback to
 * fetchResults, which builds a query, fetches a page with requestGet, pulls name and link pairs
 * out of it with a regex and turns them into Song objects. onPostExecute then passes at most 60 of
 * them to the callback that fetchResults stored, so fetchResults must run first. Any exception
 * gives a null result, which reaches the callback as a null song array rather than an empty one.
 */
package com.ralvevo.eylca.mpsk;

import android.net.Uri;

import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;
import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.search5.api.SearchCallback;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;

class SearchTask extends HttpRequestTask {
    private SearchCallback callback;
    final SearchProvider owner;

    SearchTask(SearchProvider searchProvider) {
        this.owner = searchProvider;
    }

    protected Song[] fetchResults(Object... params) {
        Song[] result = null;
        // The order of params is fixed: the term at index 0 and the callback at index 1, as
        // SearchProvider passes them to execute. The callback is kept in a field because
        // onPostExecute receives only the result.
        this.callback = (SearchCallback) params[1];
        String term = (String) params[0];
        // The query is the term followed by its first word (or itself), with all spaces removed
        term = term.indexOf(" ") < 0 ? term + " " + term : term + " " + term.substring(0, term.indexOf(" "));
        // For "red sky" the query becomes "red sky red" and then "redskyred". A one-word term
        // "red" becomes "redred".
        term = term.replace(" ", "");
        term = StringCodec.decodeWithKey("", "") + term + StringCodec.decodeWithKey("", "");
        try {
            Pair header = new Pair("", Settings.headerValue);
            String url = Uri.encode(term, "");
            String page = requestGet(url, new Pair[]{header});
            page = page.replaceAll("", "");
            Matcher matcher = Pattern.compile("").matcher(page);
            ArrayList<Song> songs = new ArrayList<>();
            while (matcher.find()) {
                String name = matcher.group(1).substring(0, matcher.group(1).length() - 3) + StringCodec.decodeWithKey("", "");
                String link = matcher.group(2);
                // A match is kept only when both groups are non-empty and the link contains the
                // decoded marker somewhere after its first character.
                if (!(name == null || link == null || name.equals("") || link.equals("") || link.indexOf(StringCodec.decodeWithKey("", "")) <= 0)) {
                    // A malformed link makes new URL throw, and the catch below then ends the
                    // whole search with a null result.
                    songs.add(new Song().setArtist(name).setDescription(link).setUrl(new URL(link).getHost()).setSource(SearchProvider.getSearchEngine()).setSourceUrl(term));
                }
            }
            return songs.toArray(new Song[songs.size()]);
        } catch (ClientProtocolException e) {
            return result;
        } catch (IOException e) {
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchResults(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        int maxResults = 60;
        if (result != null) {
            Song[] songs = (Song[]) result;
            // At most 60 results are passed on to the callback
            int count = songs.length < maxResults ? songs.length : maxResults;
            Song[] shown = new Song[count];
            for (int i = 0; i < count; i++) {
                shown[i] = songs[i];
            }
            this.callback.onSearchComplete(new Pair(SearchProvider.getSearchEngine(), shown), null);
            return;
        }
        this.callback.onSearchComplete(new Pair(SearchProvider.getSearchEngine(), null), null);
    }
}
