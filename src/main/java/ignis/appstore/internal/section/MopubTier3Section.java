/*
 * Section for MoPub native ads shown in the mini, non-recycling view layout. The constructor
 * registers a MopubMiniViewBinder on the adapter. After each advert the base section handles, an
 * optional OnAdLoadedListener is told that an ad loaded. The static helpers match the featured
 * tier, but they render into the mini layout and request no main image.
 */
package ignis.appstore.internal.section;

import android.content.Context;

import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubNativeAdRenderer;
import com.mopub.nativeads.MoPubStreamAdPlacer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import ignis.appstore.R;
import ignis.appstore.internal.adapter.Adapter;
import ignis.appstore.internal.loader.MopubTier3Loader;
import ignis.appstore.internal.viewbinder.MopubMiniViewBinder;
import ignis.appstore.internal.viewbinder.binderdata.MopubBaseNativeAdvert;

import java.util.EnumSet;

public final class MopubTier3Section extends Section<MopubBaseNativeAdvert, MopubTier3Loader> implements OnAdLoadedListener.Provider {

    /**
     * May be null, in which case no one is notified. Each call to setOnAdLoadedListener replaces
     * the previous listener.
     */
    private OnAdLoadedListener listener;

    public MopubTier3Section(Section next, MopubTier3Loader advertLoader, Adapter adapter) {
        super(next, advertLoader, adapter);
        adapter.getMiniNonRecyclingViewMultiBinder().registerSharedViewBinder(new MopubMiniViewBinder());
    }

    @Override
    public void advertLoaded(MopubBaseNativeAdvert advert) {
        // The base section handles the advert first, so the listener is notified only after the
        // advert is in the section.
        super.advertLoaded(advert);
        if (listener != null) {
            listener.adLoaded();
        }
    }

    @Override
    public void setOnAdLoadedListener(OnAdLoadedListener listener) {
        this.listener = listener;
    }

    public static MoPubStreamAdPlacer createAdPlacer(Context context, int padAppCount) {
        final MoPubNativeAdPositioning.MoPubClientPositioning clientAdPositioning = new MoPubNativeAdPositioning.MoPubClientPositioning();
        // With padAppCount 2, positions 0 and 1 become ad slots, and the item count set below is
        // also 2.
        for (int i = 0; i < padAppCount; i++) {
            clientAdPositioning.addFixedPosition(i);
        }

        MoPubStreamAdPlacer adPlacer = new MoPubStreamAdPlacer(context, clientAdPositioning);
        adPlacer.setItemCount(padAppCount);
        // The mini ViewBinder has no main image id, so the mini layout needs only icon, title,
        // text and call-to-action views.
        adPlacer.registerAdRenderer(new MoPubNativeAdRenderer(
                new ViewBinder.Builder(R.layout.ignisappstore_ad_mini_view)
                        .iconImageId(R.id.__ignisappstore_iv_icon)
                        .titleId(R.id.__ignisappstore_tv_title)
                        .textId(R.id.__ignisappstore_tv_description)
                        .callToActionId(R.id.__ignisappstore_btn_callToAction)
                        .build()
        ));
        return adPlacer;
    }

    public static RequestParameters createRequestParameters() {
        // Omits MAIN_IMAGE, which matches the mini renderer that binds no main image view.
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
        );
        return new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();
    }

}
