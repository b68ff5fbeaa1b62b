/*
 * Holds, in a class that cannot be instantiated, one static visitor that strips listeners and
 * clickability from views lacking the container id.
 */
package ignis.appstore.internal.viewbinder;

import android.view.View;

import ignis.appstore.R;
import ignis.appstore.internal.util.ViewUtil;

final class NativeAdScrollViewFactory {

    /**
     * A private constructor blocks instantiation.
     */
    private NativeAdScrollViewFactory() {}

    private static final ViewUtil.ViewVisitor disableClicksOnNonRootViewsVisitor = new ViewUtil.ViewVisitor() {
        @Override
        public void visit(View view) {
            if (view.getId() != R.id.__ignisappstore_container) {
                view.setOnClickListener(null);
                view.setClickable(false);
            }
        }
    };
}
