/*
 * Refers to an advert by the placer that holds it and its position there, plus a featured flag.
 * The advert's content stays in the placer.
 */
package ignis.appstore.internal.viewbinder.binderdata;

import com.mopub.nativeads.MoPubStreamAdPlacer;

/**
 * An advert of a placer, named by its position there.
 */
public final class MopubBaseNativeAdvert {

    /**
     * Position within adPlacer, which need not match the row's position in Adapter.
     */
    public final int positionInPlacer;
    public final boolean isFeatured;
    private final MoPubStreamAdPlacer adPlacer;

    public MopubBaseNativeAdvert(MoPubStreamAdPlacer adPlacer, int positionInPlacer, boolean isFeatured) {
        this.adPlacer = adPlacer;
        this.positionInPlacer = positionInPlacer;
        this.isFeatured = isFeatured;
    }

    public MoPubStreamAdPlacer getAdPlacer() {
        return adPlacer;
    }
}
