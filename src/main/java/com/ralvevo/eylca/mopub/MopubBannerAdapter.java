/*
 * Extends MoPub's CustomEventBanner so the SDK can hand banner loads here; loadBanner and
 * onInvalidate return at once without using the listener.
 */
package com.ralvevo.eylca.mopub;

import android.content.Context;

import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;

import java.util.Map;

public class MopubBannerAdapter extends CustomEventBanner
{
	@Override
	protected void loadBanner(Context context, final CustomEventBannerListener customEventListener,
							  Map<String, Object> localExtras, Map<String, String> serverExtras) {
	}

	@Override
	protected void onInvalidate() {

	}
}
