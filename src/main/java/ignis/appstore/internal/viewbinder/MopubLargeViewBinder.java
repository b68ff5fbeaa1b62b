/*
 * Binds featured MoPub native ads into the shared large card view. The ad placer fills the view
 * first, then the call-to-action button is recolored with the colors passed to the constructor.
 * Finally, clickability is turned off on child views other than the container and buttons.
 */
package ignis.appstore.internal.viewbinder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import ignis.appstore.R;
import ignis.appstore.internal.multibinderadapter.SharedViewMultiBinder;
import ignis.appstore.internal.util.ColorUtil;
import ignis.appstore.internal.util.ViewUtil;
import ignis.appstore.internal.viewbinder.binderdata.MopubBaseNativeAdvert;

public final class MopubLargeViewBinder implements SharedViewMultiBinder.SharedViewBinder<MopubBaseNativeAdvert> {

    private final int downloadButtonColor;
    private final int downloadButtonTextColor;

    /**
     * Both arguments are color ints used directly for the button text and background.
     */
    public MopubLargeViewBinder(int downloadButtonColor, int downloadButtonTextColor) {
        this.downloadButtonColor = downloadButtonColor;
        this.downloadButtonTextColor = downloadButtonTextColor;
    }


    @Override
    public boolean isSupportedForBind(@NonNull Object any) {
        // Only featured adverts match, which leaves non-featured ones to MopubMiniViewBinder.
        return any instanceof MopubBaseNativeAdvert && ((MopubBaseNativeAdvert) any).isFeatured;
    }

    @Override
    public void bindView(View view, @NonNull MopubBaseNativeAdvert model) {
        // The existing view is passed as the view to reuse, so the placer renders the ad at
        // positionInPlacer into it. The null parent means no ViewGroup is supplied.
        model.getAdPlacer().getAdView(model.positionInPlacer, view, null);
        // Styling runs after the placer fills the view, so these colors are the last applied.
        updateButton((Button) view.findViewById(R.id.__ignisappstore_btn_callToAction));

        ViewUtil.visitViewTree(view, disableClicksOnSelectViewsVisitor);
    }

    private void updateButton(Button callToAction) {
        callToAction.setTextColor(downloadButtonTextColor);
        // The pressed-state color is derived from the base color through ColorUtil.darken.
        ViewUtil.applyRoundedCornerDrawableBackground(callToAction, downloadButtonColor, ColorUtil.darken(downloadButtonColor));
    }

    private final ViewUtil.ViewVisitor disableClicksOnSelectViewsVisitor = new ViewUtil.ViewVisitor() {
        @Override
        public void visit(View view) {
            if (view.getId() != R.id.__ignisappstore_container && !(view instanceof Button)) {
                view.setClickable(false);
            }
        }
    };
}
