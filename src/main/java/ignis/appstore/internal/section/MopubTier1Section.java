/*
 * Section for featured MoPub native ads shown in the large view layout. The constructor registers
 * a shared MopubLargeViewBinder, coloured with the install button colours, on the adapter's large
 * view binder. The static helpers build a stream ad placer that has ad slots fixed at the first
 * featuredAppCount positions and renders into the featured layout. They also build request
 * parameters that ask for title, text, icon, main image and call to action.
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
import ignis.appstore.internal.loader.MopubTier1Loader;
import ignis.appstore.internal.model.AppColors;
import ignis.appstore.internal.viewbinder.MopubLargeViewBinder;
import ignis.appstore.internal.viewbinder.binderdata.MopubBaseNativeAdvert;

import java.util.EnumSet;

public final class MopubTier1Section extends Section<MopubBaseNativeAdvert, MopubTier1Loader> {

    public MopubTier1Section(Section next, MopubTier1Loader advertLoader, Adapter adapter, AppColors colors) {
        super(next, advertLoader, adapter);
        adapter.getLargeViewMultiBinder().registerSharedViewBinder(
                new MopubLargeViewBinder(
                        colors.btn_install, colors.btn_install_text
                )
        );
    }

    public static MoPubStreamAdPlacer createAdPlacer(Context context, int featuredAppCount) {
        final MoPubNativeAdPositioning.MoPubClientPositioning clientAdPositioning = new MoPubNativeAdPositioning.MoPubClientPositioning();
        // With featuredAppCount 3, positions 0, 1 and 2 become ad slots. A count of zero or less
        // adds no positions.
        for (int i = 0; i < featuredAppCount; i++) {
            clientAdPositioning.addFixedPosition(i);
        }

        MoPubStreamAdPlacer adPlacer = new MoPubStreamAdPlacer(context, clientAdPositioning);
        // The item count equals the number of fixed positions, so every position in the stream is
        // an ad slot.
        adPlacer.setItemCount(featuredAppCount);
        // Each ViewBinder id maps one MoPub asset to a view in the featured layout. The layout
        // therefore needs views with all five ids.
        adPlacer.registerAdRenderer(new MoPubNativeAdRenderer(
                new ViewBinder.Builder(R.layout.ignisappstore_ad_featured_view)
                        .iconImageId(R.id.__ignisappstore_iv_icon)
                        .mainImageId(R.id.__ignisappstore_iv_image)
                        .titleId(R.id.__ignisappstore_tv_title)
                        .textId(R.id.__ignisappstore_tv_description)
                        .callToActionId(R.id.__ignisappstore_btn_callToAction)
                        .build()
        ));
        return adPlacer;
    }

    public static RequestParameters createRequestParameters() {
        // MAIN_IMAGE is requested here because the featured renderer binds a main image view.
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
        );
        return new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();
    }

}
