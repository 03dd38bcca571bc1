/*
 * Resolves a KWO song's non-http description in the background: it fetches a page built from that
 * description, joins the first groups of two regex matches into a final URL, and reports the
 * updated song or ERROR through the stored callback.
 */
package com.ralvevo.eylca.kwo;

import android.net.Uri;

import com.ralvevo.eylca.model.Song;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.util.HttpRequestTask;
import com.ralvevo.eylca.util.Pair;
import com.ralvevo.eylca.util.StringCodec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RedirectResolveTask extends HttpRequestTask {
	final KwoResolver outer;
	private ResultCallback callback;

	RedirectResolveTask(KwoResolver outer) {
		this.outer = outer;
	}

	protected Song resolveRedirect(Object... params) {
		Song song = (Song) params[0];
		// Params are song then callback, as KwoResolver passes them; the callback is stored for
		// onPostExecute.
		callback = (ResultCallback) params[1];
		try {
			String url = StringCodec.decode("", "") + song.getDescription();
			Pair header = new Pair("", Settings.kwoHeaderValue);
			String result = requestGet(Uri.encode(url, ""), new Pair[]{header});
			result = result.replaceAll("", "");
			Pattern pattern = Pattern.compile("");
			Pattern pattern2 = Pattern.compile("");
			Matcher matcher = pattern.matcher(result);
			Matcher matcher2 = pattern2.matcher(result);

			String finalUrl = null;
			if (matcher.find()) {
				String r = matcher.group(1);
				// Both captures must be non-empty; if either regex finds nothing, finalUrl stays
				// null and the song is reported as ERROR.
				if (r != null && !r.equals("") && matcher2.find()) {
					String r2 = matcher2.group(1);
					if (r2 != null && !r2.equals("")) {
						finalUrl = "" + r + r2;
					}
				}
			}
			if (finalUrl != null) {
				// The caller's Song object is updated in place, not copied.
				song.setDescription(finalUrl);
				song.setSourceUrl(url);
				return song;
			} else {
				return null;
			}

		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.resolveRedirect(params);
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
