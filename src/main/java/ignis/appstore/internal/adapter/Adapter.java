/*
 * Keeps the list's rows as an ordered list of plain objects and turns each into a view for a
 * ListView. getItemViewType picks a binder for each item in a fixed order: the large multibinder
 * first, then the mini one, then the type view binders by exact class. getView asks for the view
 * type again, reuses the holder kept in the recycled view's tag where it can, and lets the chosen
 * binder fill it. Mini rows report IGNORE_ITEM_VIEW_TYPE, so the list never hands one back as a
 * convertView. add and remove tell the list to redraw.
 */
package ignis.appstore.internal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ignis.appstore.R;
import ignis.appstore.internal.model.AppColors;
import ignis.appstore.internal.model.LocalizedStrings;
import ignis.appstore.internal.multibinderadapter.BinderViewHolder;
import ignis.appstore.internal.multibinderadapter.SharedViewMultiBinder;
import ignis.appstore.internal.multibinderadapter.TypeViewBinder;
import ignis.appstore.internal.viewbinder.FacebookViewBinder;
import ignis.appstore.internal.viewbinder.IgnisAppLargeViewBinder;
import ignis.appstore.internal.viewbinder.IgnisAppMiniViewBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The list's rows in order. A row is bound by the shared view multibinder that supports it, else
 * by the type view binder that names its class; mini rows are never recycled.
 */
public final class Adapter extends BaseAdapter {

    /**
     * Type binders take the view types after this one, so their numbering starts at 1.
     */
    private static final int LARGE_VIEW_TYPE = 0;

    /**
     * Row order is list order. Duplicates are kept, and remove takes out only the first element
     * equal to the item.
     */
    private final List<Object> items = new ArrayList<>();
    private final SharedViewMultiBinder largeViewMultiBinder = new SharedViewMultiBinder(R.layout.ignisappstore_ad_featured_view);
    private final SharedViewMultiBinder miniNonRecyclingViewMultiBinder = new SharedViewMultiBinder(R.layout.ignisappstore_ad_mini_view);
    /**
     * The binder at index i binds the rows of view type LARGE_VIEW_TYPE + 1 + i.
     */
    private final List<TypeViewBinder> typeViewBinders = new ArrayList<>();

    /**
     * Each multibinder starts with one binder, and more can be registered through the getters
     * below. A binder registered earlier wins when two of them support the same item.
     */
    public Adapter(AppColors colors, LocalizedStrings strings) {
        largeViewMultiBinder.registerSharedViewBinder(new IgnisAppLargeViewBinder(colors, strings));
        miniNonRecyclingViewMultiBinder.registerSharedViewBinder(IgnisAppMiniViewBinder.withDefaultIcons());
        typeViewBinders.add(new FacebookViewBinder());
    }

    public SharedViewMultiBinder getLargeViewMultiBinder() {
        return largeViewMultiBinder;
    }

    public SharedViewMultiBinder getMiniNonRecyclingViewMultiBinder() {
        return miniNonRecyclingViewMultiBinder;
    }

    /**
     * Always notifies, even when the same object is already in the list.
     */
    public void add(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * The list is only redrawn when an element equal to the item was actually found.
     */
    public void remove(Object item) {
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts when an earlier row is removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Mini rows are not counted, because IGNORE_ITEM_VIEW_TYPE is not a real type. With only
        // the FacebookViewBinder this gives 0 + 1 + 1 = 2.
        return LARGE_VIEW_TYPE + 1 + typeViewBinders.size();
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = items.get(position);
        // The large binders are checked before the mini ones, so an item that both support is
        // shown large.
        if (largeViewMultiBinder.isSupportedForBind(item)) {
            return LARGE_VIEW_TYPE;
        }
        if (miniNonRecyclingViewMultiBinder.isSupportedForBind(item)) {
            return IGNORE_ITEM_VIEW_TYPE;
        }
        for (int i = 0; i < typeViewBinders.size(); i++) {
            // The class must equal one of the supported types exactly, so a subclass of a
            // supported type does not match.
            if (Arrays.asList(typeViewBinders.get(i).getSupportedTypes()).contains(item.getClass())) {
                return LARGE_VIEW_TYPE + 1 + i;
            }
        }
        // Any item that no binder accepts fails here, and it does so when the list asks for the
        // type, not only when it asks for the view.
        throw new IllegalArgumentException("No binder for " + item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        final Object item = items.get(position);
        final int viewType = getItemViewType(position);
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A convertView is only reused for real view types, and the list only passes one of the
        // same type. Mini rows therefore always get a freshly inflated view.
        BinderViewHolder holder = convertView == null || viewType == IGNORE_ITEM_VIEW_TYPE
                ? null : (BinderViewHolder) convertView.getTag();
        if (viewType == LARGE_VIEW_TYPE || viewType == IGNORE_ITEM_VIEW_TYPE) {
            final SharedViewMultiBinder multiBinder = viewType == LARGE_VIEW_TYPE
                    ? largeViewMultiBinder : miniNonRecyclingViewMultiBinder;
            if (holder == null) {
                holder = multiBinder.createViewHolder(parent, inflater);
            }
            multiBinder.bindViewHolder(holder, item);
        } else {
            // The inverse of the mapping in getItemViewType: view type 1 gives index 0.
            final TypeViewBinder typeViewBinder = typeViewBinders.get(viewType - LARGE_VIEW_TYPE - 1);
            if (holder == null) {
                holder = typeViewBinder.createViewHolder(parent, inflater);
            }
            typeViewBinder.bindViewHolder(holder, item);
        }
        // The holder is stored on every bind, so that a view passed back later as convertView
        // still carries its holder.
        holder.itemView.setTag(holder);
        return holder.itemView;
    }
}
