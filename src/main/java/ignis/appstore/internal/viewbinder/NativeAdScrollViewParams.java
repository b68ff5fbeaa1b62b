/*
 * Groups an inflater, a card color int and a context into one immutable package-private object.
 */
package ignis.appstore.internal.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;

final class NativeAdScrollViewParams {

    final LayoutInflater inflater;
    final int cardColor;
    final Context context;

    /**
     * Stores each argument unchanged, with no null checks.
     */
    NativeAdScrollViewParams(LayoutInflater inflater, int cardColor, Context context) {
        this.inflater = inflater;
        this.cardColor = cardColor;
        this.context = context;
    }
}
