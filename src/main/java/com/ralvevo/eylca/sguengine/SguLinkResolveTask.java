/*
 * Resolves an SGU song's file link in the background. It builds a page address from the song's
 * description, fetches that page with a referer header, and keeps the first regex match that does
 * not contain the rejected marker. The song is changed in place and returned through
 * ResultCallback. Any failure is reported as ERROR with no song.
 */
package com.ralvevo.eylca.sguengine;

import android.net.Uri;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SguLinkResolveTask extends HttpRequestTask {

    private ResultCallback callback;

    final SguLinkResolver resolver;

    SguLinkResolveTask(SguLinkResolver resolver) {
        this.resolver = resolver;
    }

    protected Song fetchLink(Object... params) {
        final Song song = (Song) params[0];
        callback = (ResultCallback) params[1];
        try {
            // The description here is still the unresolved path from the search, and it is
            // appended to the decoded base address.
            final String urlAddress = StringCodec.decodeWithKey("", "") + song.getDescription();
            final Pair refererHeader = new Pair("", Settings.sguReferer);
            // With an empty allow set, Uri.encode percent-encodes every character except the
            // unreserved ones, including ':' and '/'.
            String pageString = requestGet(Uri.encode(urlAddress, ""), new Pair[]{refererHeader});
            pageString = pageString.replaceAll("", "");

            final Pattern linkPattern = Pattern
                    .compile("");
            boolean success = false;
            String fileLink = null;
            final Matcher m = linkPattern.matcher(pageString);
            // The loop stops at the first acceptable match. If only rejected matches exist,
            // success stays false and null is returned.
            while (m.find() && !success) {
                fileLink = m.group(0); // Link Address
                if (fileLink.contains("")) {
                    success = false;
                } else {
                    success = true;
                }
            }
            if (success) {
                // The passed-in Song is overwritten, so the caller's object now holds the resolved
                // link and the page it came from.
                song.setDescription(fileLink);
                song.setSourceUrl(urlAddress);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return song;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchLink(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result == null) {
            callback.onResult(ResultStatus.ERROR, null);
        } else {
            callback.onResult(ResultStatus.SUCCESS, (Song) result);
        }
    }

}
