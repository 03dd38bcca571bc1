// Stand-in for the MoPub ad SDK's error codes, which are not served.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
