/*
 * Holds a row's inflated view; Adapter keeps the holder in that view's tag.
 */
package ignis.appstore.internal.multibinderadapter;

import android.view.View;

public class BinderViewHolder {

    public final View itemView;

    public BinderViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
