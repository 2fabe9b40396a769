/*
 * Binds the views of the contact_header layout by id into final fields, so callers reach each view
 * without their own lookups. The inflate overloads build the layout and hand its root to bind.
 * bind looks up eight child views one after another and wraps them, with the root, in a new
 * instance. It fails fast with a NullPointerException naming the first id it cannot find, so an
 * instance exists only when every view was found.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactHeaderBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    @androidx.annotation.NonNull
    public final LinearLayout searchLayout;

    @androidx.annotation.NonNull
    public final ImageView iconLeft;

    @androidx.annotation.NonNull
    public final ImageView iconRight;

    @androidx.annotation.NonNull
    public final LinearLayout emptyLayout;

    @androidx.annotation.NonNull
    public final RecyclerView recordList;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    @androidx.annotation.NonNull
    public final TextView countText;

    /**
     * Private, so the only route to an instance is bind, which has already checked every argument
     * for null.
     */
    private ContactHeaderBinding(@androidx.annotation.NonNull LinearLayout layout,
            @androidx.annotation.NonNull LinearLayout searchLayout, @androidx.annotation.NonNull ImageView iconLeft,
            @androidx.annotation.NonNull ImageView iconRight, @androidx.annotation.NonNull LinearLayout emptyLayout,
            @androidx.annotation.NonNull RecyclerView recordList, @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull TextView subtitleText, @androidx.annotation.NonNull TextView countText) {
        this.rootLayout = layout;
        this.searchLayout = searchLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.emptyLayout = emptyLayout;
        this.recordList = recordList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // Returns the view given to bind, cast to LinearLayout there, so the layout's root must be
        // a LinearLayout.
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static ContactHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the XML root's layout parameters are not
        // resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ContactHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater is always told not to attach, so root only supplies layout parameters;
        // attaching is done by hand below.
        View view = layoutInflater.inflate(com.pritetor.wqliao.im.R.layout.contact_header, root, false);
        if (attachToRoot) {
            // With attachToRoot true, root must not be null, or this call throws a
            // NullPointerException.
            root.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ContactHeaderBinding bind(@androidx.annotation.NonNull View view) {
        // id always holds the id last looked up, so a null result lets the throw below report
        // exactly that view; the order is top_bar, left_icon, right_icon, empty_layout,
        // record_list, title_label, subtitle_text, info_label.
        int id = com.pritetor.wqliao.im.R.id.top_bar;
        // top_bar is stored as searchLayout, and title_label, subtitle_text and info_label below
        // become titleText, subtitleText and countText.
        LinearLayout searchLayout = ViewBindings.findChildViewById(view, id);
        if (searchLayout != null) {
            id = com.pritetor.wqliao.im.R.id.left_icon;
            ImageView iconLeft = ViewBindings.findChildViewById(view, id);
            if (iconLeft != null) {
                id = com.pritetor.wqliao.im.R.id.right_icon;
                ImageView iconRight = ViewBindings.findChildViewById(view, id);
                if (iconRight != null) {
                    id = com.pritetor.wqliao.im.R.id.empty_layout;
                    LinearLayout emptyLayout = ViewBindings.findChildViewById(view, id);
                    if (emptyLayout != null) {
                        id = com.pritetor.wqliao.im.R.id.record_list;
                        RecyclerView recordList = ViewBindings.findChildViewById(view, id);
                        if (recordList != null) {
                            id = com.pritetor.wqliao.im.R.id.title_label;
                            TextView titleText = ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = com.pritetor.wqliao.im.R.id.subtitle_text;
                                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                                if (subtitleText != null) {
                                    id = com.pritetor.wqliao.im.R.id.info_label;
                                    TextView countText = ViewBindings.findChildViewById(view, id);
                                    if (countText != null) {
                                        return new ContactHeaderBinding((LinearLayout) view, searchLayout, iconLeft, iconRight, emptyLayout, recordList, titleText, subtitleText, countText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
