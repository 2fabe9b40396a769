/*
 * View binding for the text_button layout: a LinearLayout root, two TextViews and a Button. The
 * inflate overloads inflate without attaching, optionally add the view by hand, and call bind.
 * bind fetches the children by ID in a fixed order and fails on the first one missing.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetor.wqliao.im.R;

public final class TextButtonBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    // views
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final Button btnAction;


    private TextButtonBinding(@NonNull LinearLayout rootView,
                              @NonNull TextView tvTitle,
                              @NonNull TextView tvSubtitle,
                              @NonNull Button btnAction) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.btnAction = btnAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextButtonBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        // Inflating with false returns the layout's own root so the LinearLayout cast in bind
        // holds; when attachToRoot is true root must be non-null.
        View view = inflater.inflate(R.layout.text_button, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextButtonBinding bind(@NonNull View rootView) {
        int id;

        // id tracks the current lookup; if text_title is found but text_subtitle is not, the
        // exception names text_subtitle and button_action is never looked up.
        id = R.id.text_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
            id = R.id.text_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle != null) {
                id = R.id.button_action;
                Button btnAction = ViewBindings.findChildViewById(rootView, id);
                if (btnAction != null) {
                    // Throws ClassCastException if rootView is not a LinearLayout.
                    return new TextButtonBinding((LinearLayout) rootView,
                            tvTitle, tvSubtitle, btnAction);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
