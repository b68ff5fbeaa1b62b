/*
 * Binds non-featured MoPub native ads into the shared compact row view. The ad placer fills the
 * view, the button is given a fixed download icon, and every view except the container loses its
 * listeners and clickability.
 */
package ignis.appstore.internal.viewbinder;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;

import ignis.appstore.R;
import ignis.appstore.internal.multibinderadapter.SharedViewMultiBinder;
import ignis.appstore.internal.util.ViewUtil;
import ignis.appstore.internal.viewbinder.binderdata.MopubBaseNativeAdvert;

public class MopubMiniViewBinder implements SharedViewMultiBinder.SharedViewBinder<MopubBaseNativeAdvert> {

    /**
     * Fixed icon, since no installed state is tracked for adverts.
     */
    @DrawableRes
    private static final int ACTION_ICON = R.drawable.ignisappstore_download_app_icon;

    @Override
    public boolean isSupportedForBind(@NonNull Object any) {
        return any instanceof MopubBaseNativeAdvert && !((MopubBaseNativeAdvert) any).isFeatured;
    }

    @Override
    public void bindView(View view, @NonNull MopubBaseNativeAdvert model) {
        // Reuses the passed view for the ad at positionInPlacer, with no parent.
        model.getAdPlacer().getAdView(model.positionInPlacer, view, null);
        View callToAction = view.findViewById(R.id.__ignisappstore_btn_callToAction);
        callToAction.setBackgroundResource(ACTION_ICON);

        ViewUtil.visitViewTree(view, disableClicksOnNonRootViewsVisitor);
    }

    /**
     * Leaves the container as the only view that can take taps.
     */
    private final ViewUtil.ViewVisitor disableClicksOnNonRootViewsVisitor = new ViewUtil.ViewVisitor() {
        @Override
        public void visit(View view) {
            if (view.getId() != R.id.__ignisappstore_container) {
                view.setOnClickListener(null);
                view.setClickable(false);
            }
        }
    };
}
