/*
 * Extends MoPub's CustomEventInterstitial so the SDK can route interstitial load, show and
 * invalidate calls here; all three overrides return at once, so the listener is never called.
 */
package com.ralvevo.eylca.mopub;

import android.content.Context;

import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;

import java.util.Map;

public class MopubInterstitialAdapter extends CustomEventInterstitial
{
	@Override
	protected void loadInterstitial(Context context, final CustomEventInterstitialListener customEventInterstitialListener, Map<String, Object> localExtras, Map<String, String> serverExtras)
	{
	}

	@Override
	protected void onInvalidate()
	{

	}

	@Override
	protected void showInterstitial() {
	}
}
