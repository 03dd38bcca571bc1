package com.ralvevo.eylca.config;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.adnetwork.AdNetwork;
import com.ralvevo.eylca.f.callback.Callback;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.util.JsonApiClient;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's remote settings, with working defaults. new ReportSender(callback) fetches them from
 * the settings service named in the preferences, then calls callback.onFinished, whether or not
 * the service answered.
 */
public class ReportSender {

	private static final Random random = new Random();

	/** Engine order by SearchEngine.getName(); empty keeps SearchManager's own list. */
	public static String[] engineOrder = new String[0];
	/** Search terms that are blocked. */
	public static String[] blockedTerms = new String[0];
	/** Songs whose description holds one of these are not shown. */
	public static String[] hiddenTags = new String[0];
	/** An interstitial is loaded every interstitialInterval finished downloads. */
	public static int interstitialInterval = 3;
	/** The rate prompt comes every ratePromptInterval finished downloads. */
	public static int ratePromptInterval = 5;
	/** The User-Agent of the app's requests. */
	public static String userAgent = "Mozilla/5.0 (Linux; Android)";
	/** Weights of the ad channels, by AdNetwork ordinal. */
	public static int[] channelWeights = {1, 0, 0};
	/** The share of screens that load a banner. */
	public static double sampleRate = 1.0;
	public static int report_max_str = R.string.report_max_str;
	public static int report_existed_str = R.string.report_existed_str;

	// Addresses of the app's JSON service: result reports, link reports, URL reports, the DDAU
	// source, suggestions; and the GER query template with its language.
	public static String resultReportUrl = "";
	public static String linkReportUrl = "";
	public static String urlReportUrl = "";
	public static String ddauUrl = "";
	public static String suggestionUrl = "";
	public static String gerQueryTemplate = "";
	public static String locale = "en";

	private static String serviceUrl = "";

	public ReportSender() {
		serviceUrl = BaseApp.getAppContext().getSharedPreferences(Settings.PREFS_NAME, 0)
				.getString(Settings.prefServiceUrl, "");
	}

	public ReportSender(Callback callback) {
		this();
		new SettingsTask(callback).execute(serviceUrl);
	}

	public static AdNetwork pickWeightedChannel() {
		int total = 0;
		for (int weight : channelWeights) {
			total += weight;
		}
		if (total <= 0) {
			return null;
		}
		int pick = random.nextInt(total);
		for (AdNetwork network : AdNetwork.values()) {
			pick -= network.ordinal() < channelWeights.length ? channelWeights[network.ordinal()] : 0;
			if (pick < 0) {
				return network;
			}
		}
		return null;
	}

	public static boolean shouldSample() {
		return random.nextDouble() < sampleRate;
	}

	static void apply(JSONObject data) {
		engineOrder = strings(data.optJSONArray("keywords"), engineOrder);
		blockedTerms = strings(data.optJSONArray("paths"), blockedTerms);
		hiddenTags = strings(data.optJSONArray("tags"), hiddenTags);
		interstitialInterval = data.optInt("maxAttempts", interstitialInterval);
		ratePromptInterval = data.optInt("retryCount", ratePromptInterval);
		userAgent = data.optString("eventName", userAgent);
		JSONArray weights = data.optJSONArray("channelWeights");
		if (weights != null) {
			channelWeights = new int[weights.length()];
			for (int i = 0; i < weights.length(); i++) {
				channelWeights[i] = weights.optInt(i);
			}
		}
		sampleRate = data.optDouble("sampleRate", sampleRate);
		resultReportUrl = data.optString("baseUrl", resultReportUrl);
		linkReportUrl = data.optString("userAgent", linkReportUrl);
		urlReportUrl = data.optString("channelName", urlReportUrl);
		ddauUrl = data.optString("apiKey", ddauUrl);
		suggestionUrl = data.optString("token", suggestionUrl);
		gerQueryTemplate = data.optString("sessionKey", gerQueryTemplate);
		locale = data.optString("locale", locale);
	}

	private static String[] strings(JSONArray array, String[] fallback) {
		if (array == null) {
			return fallback;
		}
		String[] result = new String[array.length()];
		for (int i = 0; i < array.length(); i++) {
			result[i] = array.optString(i);
		}
		return result;
	}

	static class SettingsTask extends JsonApiClient {
		private final Callback callback;

		SettingsTask(Callback callback) {
			this.callback = callback;
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				return requestJson((String) params[0]);
			} catch (Throwable t) {
				// No service, or an answer that is not the settings: the defaults stay.
				return null;
			}
		}

		@Override
		protected void onPostExecute(Object data) {
			if (data != null) {
				apply((JSONObject) data);
			}
			callback.onFinished();
		}
	}
}
