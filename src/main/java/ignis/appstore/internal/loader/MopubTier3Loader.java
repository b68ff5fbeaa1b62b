/*
 * A MopubBaseLoader set up with its final constructor flag false; MopubTier1Loader passes it true.
 */
package ignis.appstore.internal.loader;

import com.mopub.nativeads.MoPubStreamAdPlacer;
import com.mopub.nativeads.RequestParameters;

/**
 * Loads the non-featured adverts.
 */
public final class MopubTier3Loader extends MopubBaseLoader {

    public MopubTier3Loader(String adUnitId, MoPubStreamAdPlacer adPlacer, RequestParameters requestParameters) {
        super(adUnitId, adPlacer, requestParameters, false);
    }
}
