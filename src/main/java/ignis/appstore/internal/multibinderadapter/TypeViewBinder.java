package ignis.appstore.internal.multibinderadapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Binds the rows whose class is one of its supported types, in a view of its own.
 */
public interface TypeViewBinder<T> {

    Class<? extends T>[] getSupportedTypes();

    BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater);

    void bindViewHolder(BinderViewHolder holder, @NonNull T data);
}
