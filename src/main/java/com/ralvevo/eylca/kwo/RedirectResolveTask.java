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
		callback = (ResultCallback) params[1];
		try {
			String url = StringCodec.decode("", "") + song.getDescription();
			Pair w = new Pair("", Settings.kwoHeaderValue);
			String result = requestGet(Uri.encode(url, ""), new Pair[]{w});
			result = result.replaceAll("", "");
			Pattern proPattern = Pattern.compile("");
			Pattern proPattern2 = Pattern.compile("");
			Matcher proMatcher = proPattern.matcher(result);
			Matcher proMatcher2 = proPattern2.matcher(result);

			String finalUrl = null;
			if (proMatcher.find()) {
				String r = proMatcher.group(1);
				if (r != null && !r.equals("") && proMatcher2.find()) {
					String r2 = proMatcher2.group(1);
					if (r2 != null && !r2.equals("")) {
						finalUrl = "" + r + r2;
					}
				}
			}
			if (finalUrl != null) {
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
