/*
 * Several binders share one layout here: every row it creates is inflated from layoutId, and each
 * bind goes to the first registered binder whose isSupportedForBind accepts the item. Binders are
 * tried in the order they were registered. Nothing can be unregistered.
 */
package ignis.appstore.internal.multibinderadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One layout shared by several binders: an item is bound by the first registered binder that
 * supports it.
 */
public final class SharedViewMultiBinder {

    private final int layoutId;
    private final List<SharedViewBinder> binders = new ArrayList<>();

    public SharedViewMultiBinder(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    public void registerSharedViewBinder(SharedViewBinder binder) {
        binders.add(binder);
    }

    /**
     * True as soon as any one registered binder accepts the item; it is false when none are
     * registered.
     */
    public boolean isSupportedForBind(@NonNull Object any) {
        return binderFor(any) != null;
    }

    public BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new BinderViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(BinderViewHolder holder, @NonNull Object item) {
        // Precondition: the item is supported. Adapter only calls this for an item whose view type
        // came from isSupportedForBind.
        binderFor(item).bindView(holder.itemView, item);
    }

    /**
     * Linear scan in registration order. It returns null when no binder matches.
     */
    private SharedViewBinder binderFor(Object item) {
        for (SharedViewBinder binder : binders) {
            if (binder.isSupportedForBind(item)) {
                return binder;
            }
        }
        return null;
    }

    public interface SharedViewBinder<T> {

        boolean isSupportedForBind(@NonNull Object any);

        void bindView(View view, @NonNull T model);
    }
}
