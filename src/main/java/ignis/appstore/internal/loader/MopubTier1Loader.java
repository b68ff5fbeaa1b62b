/*
 * A MopubBaseLoader set up with its final constructor flag true; MopubTier3Loader passes it false.
 */
package ignis.appstore.internal.loader;

import com.mopub.nativeads.MoPubStreamAdPlacer;
import com.mopub.nativeads.RequestParameters;

/**
 * Loads the featured adverts.
 */
public final class MopubTier1Loader extends MopubBaseLoader {

    public MopubTier1Loader(String adUnitId, MoPubStreamAdPlacer adPlacer, RequestParameters requestParameters) {
        super(adUnitId, adPlacer, requestParameters, true);
    }
}
