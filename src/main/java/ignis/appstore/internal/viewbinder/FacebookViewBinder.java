/*
 * Inflates the Facebook horizontal-scroll section layout for the multi-binder adapter, mapping
 * exactly one data type to it.
 */
package ignis.appstore.internal.viewbinder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ignis.appstore.R;
import ignis.appstore.internal.multibinderadapter.BinderViewHolder;
import ignis.appstore.internal.multibinderadapter.TypeViewBinder;
import ignis.appstore.internal.viewbinder.binderdata.FacebookHorizontalScrollData;

public final class FacebookViewBinder implements TypeViewBinder<FacebookHorizontalScrollData> {

  @Override
  public Class<? extends FacebookHorizontalScrollData>[] getSupportedTypes() {
    return new Class[] { FacebookHorizontalScrollData.class };
  }

  @Override
  public BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
    // Passing parent with attachToRoot false gives the view its layout params while leaving
    // attachment to the adapter.
    View view = inflater.inflate(R.layout.ignisappstore_section_facebook_view, parent, false);

    return new BinderViewHolder(view);
  }

  @Override
  public void bindViewHolder(BinderViewHolder holder, @NonNull FacebookHorizontalScrollData scrollViewData) {
  }
}
