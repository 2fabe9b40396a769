/*
 * Stands in for the androidx data-binding runtime (androidx.databinding:databinding-runtime),
 * which Maven Central does not serve. Only the members the app calls.
 */
package androidx.databinding;

import android.view.View;

/**
 * Maps a layout to the binding class written for it. The app's table is DataBinderMapperImpl.
 */
public abstract class DataBinderMapper {

    /**
     * Returns a new binding of the given layout's root view, or null when the layout has no binding
     * class.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
