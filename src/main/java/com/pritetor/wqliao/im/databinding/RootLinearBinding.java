/*
 * View binding for the root_linear layout, whose only reference is its root LinearLayout; both
 * inflate overloads inflate without attaching, optionally add the view by hand, and end in bind,
 * which wraps the view.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritetor.wqliao.im.R;

public final class RootLinearBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;


    private RootLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RootLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RootLinearBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        // attachToRoot false makes the result the inflated LinearLayout rather than the parent;
        // attaching by hand then needs a non-null root.
        View view = inflater.inflate(R.layout.root_linear, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RootLinearBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming rootView before the cast; a view
        // that is not a LinearLayout throws ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootLinearBinding((LinearLayout) rootView);
    }
}
