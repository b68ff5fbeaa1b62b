// Stand-in for MoPub's SDK (not served here): only the members that the library calls.
package com.mopub.nativeads;

public interface MoPubNativeAdLoadedListener {

    void onAdLoaded(int position);

    void onAdRemoved(int position);
}
