/*
 * Binds the info_panel layout: an outer LinearLayout root, a nested LinearLayout found by id, and
 * five TextViews. Callers get a binding from either inflate overload or from bind on an existing
 * root, and inflate always finishes by calling bind. bind fetches each child in a fixed order and
 * aborts with a NullPointerException that names the first id it cannot find. The fields are final,
 * so a binding is never re-pointed at other views.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetor.wqliao.im.R;

public final class InfoPanelBinding implements ViewBinding {
    /**
     * The outer root, distinct from contentLayout: one comes from the cast in bind, the other from
     * an id lookup below it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextView footerView;

    /**
     * Called only once bind has found all six children, so none of the fields can be null.
     */
    private InfoPanelBinding(@NonNull LinearLayout rootView,
                             @NonNull LinearLayout contentLayout,
                             @NonNull TextView titleView,
                             @NonNull TextView subtitleView,
                             @NonNull TextView valueView,
                             @NonNull TextView hintView,
                             @NonNull TextView footerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, the root's XML layout attributes produce no LayoutParams until it is
        // added to a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static InfoPanelBinding inflate(@NonNull LayoutInflater layoutInflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating against the parent without attaching still lets the parent generate
        // LayoutParams. The root is added by hand afterwards only when asked.
        View root = layoutInflater.inflate(R.layout.info_panel, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first child view that could not be found.
        int id;
        missingId: {
            // The lookup searches below rootView, so the outer root itself can never satisfy the
            // contentLayout id.
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.valueView;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = R.id.hintView;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.footerView;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // If the inflated root is not a LinearLayout, this cast throws ClassCastException
            // instead of the missing-view error.
            return new InfoPanelBinding((LinearLayout) rootView, contentLayout, titleView,
                    subtitleView, valueView, hintView, footerView);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
