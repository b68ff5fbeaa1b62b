/*
 * Connects a MoPub stream ad placer to the BaseLoader callbacks. loadAds registers this object as
 * the placer's listener and then starts a load with the stored ad unit id and request parameters.
 * Each loaded ad is keyed by its native ad data id, so an ad the placer reports more than once is
 * passed on only once, wrapped as a MopubBaseNativeAdvert. A removal is looked up by the same id
 * and reported by that id's position in the list. stop unhooks the listener before the base stop
 * runs.
 */
package ignis.appstore.internal.loader;

import com.mopub.nativeads.MoPubNativeAdLoadedListener;
import com.mopub.nativeads.MoPubStreamAdPlacer;
import com.mopub.nativeads.NativeAdDataIdentificator;
import com.mopub.nativeads.RequestParameters;

import ignis.appstore.internal.viewbinder.binderdata.MopubBaseNativeAdvert;

import java.util.ArrayList;

public class MopubBaseLoader extends BaseLoader<MopubBaseNativeAdvert> implements MoPubNativeAdLoadedListener {

    private String adUnitId;
    private MoPubStreamAdPlacer adPlacer;
    private RequestParameters requestParameters;
    private final boolean loadFeaturedAds;
    /**
     * Ids are kept in the order their adverts were passed to onAdvertLoaded and are never removed
     * here, so a removal is reported by an id's position in this list.
     */
    private final ArrayList<String> advertIds;

    public MopubBaseLoader(String adUnitId, MoPubStreamAdPlacer adPlacer, RequestParameters requestParameters, boolean loadFeaturedAds) {
        this.adUnitId = adUnitId;
        this.adPlacer = adPlacer;
        this.requestParameters = requestParameters;
        this.loadFeaturedAds = loadFeaturedAds;
        this.advertIds = new ArrayList<>();
    }

    @Override
    protected void loadAds() {
        // The listener is set before the load starts so that callbacks raised by the load reach
        // this loader.
        adPlacer.setAdLoadedListener(this);
        adPlacer.loadAds(adUnitId, requestParameters);
    }

    @Override
    public void stop() {
        // The listener is cleared first so that placer callbacks arriving after stop no longer
        // reach this loader.
        adPlacer.setAdLoadedListener(null);
        super.stop();
    }

    @Override
    public void onAdLoaded(int index) {
        Object adData = adPlacer.getAdData(index);
        String nativeAdDataId = NativeAdDataIdentificator.getNativeAdDataId(adData);
        // If the placer reports index 0 and later index 3 with the same ad data id, only the first
        // report creates an advert.
        if (!advertIds.contains(nativeAdDataId)) {
            advertIds.add(nativeAdDataId);
            onAdvertLoaded(new MopubBaseNativeAdvert(adPlacer, index, loadFeaturedAds));
        }
    }

    @Override
    public void onAdRemoved(int index) {
        Object adData = adPlacer.getAdData(index);
        String nativeAdDataId = NativeAdDataIdentificator.getNativeAdDataId(adData);
        final int i = advertIds.indexOf(nativeAdDataId);
        // indexOf gives -1 for an id that was never recorded, and such a removal is dropped.
        if (i != -1) {
            onAdvertRemoved(i);
        }
    }
}
