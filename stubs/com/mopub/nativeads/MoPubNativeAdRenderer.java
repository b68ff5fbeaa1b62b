// Stand-in for MoPub's SDK (not served here): only the members that the library calls.
package com.mopub.nativeads;

public final class MoPubNativeAdRenderer {

    final ViewBinder viewBinder;

    public MoPubNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
