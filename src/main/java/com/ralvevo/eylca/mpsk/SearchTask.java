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

    protected Song[] fetchResults(Object... objArr) {
        Song[] songArr = null;
        this.callback = (SearchCallback) objArr[1];
        String term = (String) objArr[0];
        // The query is the term followed by its first word (or itself), with all spaces removed
        term = term.indexOf(" ") < 0 ? new StringBuilder(String.valueOf(term)).append(" ").append(term).toString() : new StringBuilder(String.valueOf(term)).append(" ").append(term.substring(0, term.indexOf(" "))).toString();
        term = term.replace(" ", "");
        term = StringCodec.decodeWithKey("", "") + term + StringCodec.decodeWithKey("", "");
        try {
            Pair Pair = new Pair("", Settings.headerValue);
            String encode = Uri.encode(term, "");
            String requestGet = requestGet(encode, new Pair[]{Pair});
            requestGet = requestGet.replaceAll("", "");
            Matcher matcher = Pattern.compile("").matcher(requestGet);
            ArrayList arrayList = new ArrayList();
            while (matcher.find()) {
                String str = new StringBuilder(String.valueOf(matcher.group(1).substring(0, matcher.group(1).length() - 3))).append(StringCodec.decodeWithKey("", "")).toString();
                String group = matcher.group(2);
                if (!(str == null || group == null || str.equals("") || group.equals("") || group.indexOf(StringCodec.decodeWithKey("", "")) <= 0)) {
                    arrayList.add(new Song().setArtist(str).setDescription(group).setUrl(new URL(group).getHost()).setSource(SearchProvider.getSearchEngine()).setSourceUrl(term));
                }
            }
            return (Song[]) arrayList.toArray(new Song[arrayList.size()]);
        } catch (ClientProtocolException e) {
            return songArr;
        } catch (IOException e2) {
            return songArr;
        } catch (Exception e3) {
            return songArr;
        }
    }

    protected Object doInBackground(Object... objArr) {
        return fetchResults(objArr);
    }

    protected void onPostExecute(Object obj) {
        int i = 60;
        if (obj != null) {
            Song[] songArr = (Song[]) obj;
            // At most 60 results are passed on to the callback
            Integer valueOf = songArr.length < 60 ? Integer.valueOf(songArr.length) : Integer.valueOf(i);
            Song[] songArr2 = new Song[valueOf.intValue()];
            for (int i2 = 0; i2 < valueOf.intValue(); i2++) {
                songArr2[i2] = songArr[i2];
            }
            this.callback.onSearchComplete(new Pair(SearchProvider.getSearchEngine(), songArr2), null);
            return;
        }
        this.callback.onSearchComplete(new Pair(SearchProvider.getSearchEngine(), null), null);
    }
}
