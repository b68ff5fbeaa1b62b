// Stand-in for MoPub's SDK (not served here): only the members that the library calls.
package com.mopub.nativeads;

import java.util.SortedSet;
import java.util.TreeSet;

public final class MoPubNativeAdPositioning {

    private MoPubNativeAdPositioning() {}

    public static final class MoPubClientPositioning {

        final SortedSet<Integer> fixedPositions = new TreeSet<>();

        public MoPubClientPositioning addFixedPosition(int position) {
            fixedPositions.add(position);
            return this;
        }
    }
}
