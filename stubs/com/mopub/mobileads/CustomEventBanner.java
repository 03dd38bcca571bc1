// Stand-in for the MoPub ad SDK's custom banner base, which is not served: nothing loads it.
package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventBanner {

    public interface CustomEventBannerListener {
    }

    protected abstract void loadBanner(Context context, CustomEventBannerListener customEventListener,
                                       Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void onInvalidate();
}
