package com.ralvevo.eylca.search2;

import android.util.Log;

import com.ralvevo.eylca.config.ReportSender;
import com.ralvevo.eylca.search5.api.TitleListener;
import com.ralvevo.eylca.util.JsonApiClient;
import com.ralvevo.eylca.util.StringCodec;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches search suggestions in the background from the configured suggestion URL. It sends the
 * term as one UTF-8 form-encoded parameter named by the provider's queryParam. It collects the
 * "label" string of each entry in the response array. The TitleListener is stored during the
 * background step and then given the labels in onPostExecute.
 */
class SuggestionTask extends JsonApiClient {

	final SuggestionProvider provider;

	SuggestionTask(SuggestionProvider provider) {
		this.provider = provider;
	}

	private TitleListener callback;

	protected String[] fetchSuggestions(Object... params) {
		String[] results = null;
		try {
			String searchTerm = (String) params[0];
			callback = (TitleListener) params[1];
			List<NameValuePair> queryParams = new ArrayList<NameValuePair>(1);
			queryParams.add(new BasicNameValuePair(provider.queryParam,
					searchTerm));

			// The request becomes "?name=value" with the term form-encoded, so spaces and reserved
			// characters are escaped.
			String paramString = URLEncodedUtils.format(queryParams, "utf-8");
			JSONObject jO = requestJson(new StringBuilder(String.valueOf(ReportSender.suggestionUrl)).append("?")
					.append(paramString).toString());
			if (jO != null) {

				JSONArray dataArray = jO.getJSONArray(StringCodec.decodeWithKey(
						"", ""));
				results = new String[dataArray.length()];

				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject jO2 = (JSONObject) dataArray.get(i);

					String tmp = jO2.getString("label");
					results[i] = tmp;
				}
			}

		} catch (Exception e) {
			Log.e("", e.toString());
			results = null;
		}
		return results;
	}

	@Override
	protected void onPostExecute(Object o) {
		String[] results = (String[]) o;
		if (results == null) {
			callback.onSongsFound(null);
		} else {
			callback.onSongsFound(results);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchSuggestions(params);
	}
}
