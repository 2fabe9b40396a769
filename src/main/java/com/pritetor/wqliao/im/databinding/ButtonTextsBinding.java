/*
 * Binds the button_texts layout, whose root must be a LinearLayout, to typed fields for one Button
 * and two TextViews. Each inflate overload ends in bind, which looks up each child by ID once and
 * builds a holder whose references never change afterwards.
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

public final class ButtonTextsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    // views
    @NonNull
    public final Button btnAction;
    /**
     * Found under R.id.tv_first_line; tvTwo below is found under R.id.tv_second_line.
     */
    @NonNull
    public final TextView tvOne;
    @NonNull
    public final TextView tvTwo;


    private ButtonTextsBinding(@NonNull LinearLayout rootView,
                               @NonNull Button btnAction,
                               @NonNull TextView tvOne,
                               @NonNull TextView tvTwo) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonTextsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent for layout params and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonTextsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // Inflating with attachToRoot false makes the inflated layout root the result, not the
        // parent, so bind receives the LinearLayout; attaching is done by hand afterwards, so root
        // must be non-null whenever attachToRoot is true or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.button_texts, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ButtonTextsBinding bind(@NonNull View rootView) {
        int id;

        // id always holds the ID being looked up, so when a lookup returns null the exception
        // below names that first missing view, and later lookups never run.
        id = R.id.btn_action;
        Button btnAction = ViewBindings.findChildViewById(rootView, id);
        if (btnAction != null) {
            id = R.id.tv_first_line;
            TextView tvOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOne != null) {
                id = R.id.tv_second_line;
                TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
                if (tvTwo != null) {
                    // The cast throws ClassCastException if rootView is not a LinearLayout.
                    return new ButtonTextsBinding((LinearLayout) rootView,
                            btnAction, tvOne, tvTwo);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
