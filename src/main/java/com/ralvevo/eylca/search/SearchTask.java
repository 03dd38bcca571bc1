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
 * 搜索 task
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
        listener = (SearchCallback) params[1];
        query = (String) params[0];
        String url = StringCodec.decodeWithKey("", "") + Uri.encode(query) + "&source=1&t=1";
        try {

            Pair rh = new Pair("Referer", Settings.REFERER_URL);
            Pair[] rhs = new Pair[1];
            rhs[0] = rh;
            String encodedUrl = url;
            String res = this.requestGet(encodedUrl, rhs);
            res = res.replaceAll("", "");
            Pattern p = Pattern.compile("<td class=\"data\">([^<]*)</td>");
            Matcher m = p.matcher(res);
            List<Song> sl = new ArrayList<Song>();
            while (m.find()) {
                String mm = m.group(1);
                Song song;
                if (mm != null && !mm.equals("")) {
                    String[] parts = mm.split("@@");
                    if (parts.length < 9)
                        continue;
                    String u = parts[8];

                    String ss[] = u.split(";");
                    for (String url_ : ss) {
                        if (url_.matches("http://[^\"]+\\.mp3")) {
                            String title = parts[1] + "";
                            if (title == null || url_ == null || title.equals("") || url_.equals(""))
                                continue;
                            String host = new URL(url_).getHost();
                            song = new Song().setArtist(title).setDescription(url_).setUrl(host)
                                    .setSource(engine.getSourceType()).setSourceUrl(url);
                            sl.add(song);
                        }
                    }
                }
            }
            Song[] songs_ = new Song[sl.size()];
            return (Song[]) sl.toArray(songs_);
        } catch (Exception ignored) {

        }
        return songs;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return searchSongs(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result == null) {
            listener.onSearchComplete(new Pair(engine.getSourceType(), null), null);
        } else {
            Song[] songs = (Song[]) result;
            listener.onSearchComplete(new Pair(engine.getSourceType(), songs), null);
        }
    }
}
