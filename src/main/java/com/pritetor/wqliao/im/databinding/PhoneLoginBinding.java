/*
 * Binds the activity_phone_login layout to sixteen typed view fields: two text inputs, an
 * agreement check box, the submit button, two containers, a countdown view and eight labels.
 * Inflation always goes through bind. bind looks the views up by id in declaration order and stops
 * at the first one missing, throwing a NullPointerException that names that id. Every field is
 * required, so removing any of these ids from the layout makes every inflate and bind call for it
 * fail.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.widget.CountDownTextView;

public final class PhoneLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Comes from id input_edit, while phoneEdit further down comes from phone_edit; the two
     * EditText fields are told apart only by these ids.
     */
    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final CheckBox agreeCheck;

    /**
     * Typed as ConstraintLayout, while the root and footerLayout are LinearLayouts. Changing this
     * container's type in the layout needs the field type changed too, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final CountDownTextView countDownView;

    /**
     * The eight labels resolve from label_view_1 through label_view_8 in that order, each matched
     * to the field with the same number.
     */
    @NonNull
    public final TextView labelView1;

    @NonNull
    public final TextView labelView2;

    @NonNull
    public final TextView labelView3;

    @NonNull
    public final TextView labelView4;

    @NonNull
    public final TextView labelView5;

    @NonNull
    public final TextView labelView6;

    @NonNull
    public final TextView labelView7;

    @NonNull
    public final TextView labelView8;

    /**
     * Private, so instances come only from bind, after every one of the sixteen views has been
     * found non-null.
     */
    private PhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEdit,
            @NonNull CheckBox agreeCheck, @NonNull ConstraintLayout contentLayout,
            @NonNull Button submitButton, @NonNull TextView titleView,
            @NonNull EditText phoneEdit, @NonNull LinearLayout footerLayout,
            @NonNull CountDownTextView countDownView, @NonNull TextView labelView1,
            @NonNull TextView labelView2, @NonNull TextView labelView3,
            @NonNull TextView labelView4, @NonNull TextView labelView5,
            @NonNull TextView labelView6, @NonNull TextView labelView7,
            @NonNull TextView labelView8) {
        this.rootView = rootView;
        this.codeEdit = codeEdit;
        this.agreeCheck = agreeCheck;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.titleView = titleView;
        this.phoneEdit = phoneEdit;
        this.footerLayout = footerLayout;
        this.countDownView = countDownView;
        this.labelView1 = labelView1;
        this.labelView2 = labelView2;
        this.labelView3 = labelView3;
        this.labelView4 = labelView4;
        this.labelView5 = labelView5;
        this.labelView6 = labelView6;
        this.labelView7 = labelView7;
        this.labelView8 = labelView8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout params. The root is added by
     * hand afterwards, so attachToParent true requires a non-null parent, and bind runs after
     * attaching.
     */
    @NonNull
    public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneLoginBinding bind(@NonNull View view) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Each failed check breaks out with id set to the view just looked up. For a layout
        // missing both agree_check and label_view_5, the message names agree_check, because it is
        // checked second and the walk stops there.
        missingId: {
            id = R.id.input_edit;
            EditText codeEdit = ViewBindings.findChildViewById(view, id);
            if (codeEdit == null) {
                break missingId;
            }

            id = R.id.agree_check;
            CheckBox agreeCheck = ViewBindings.findChildViewById(view, id);
            if (agreeCheck == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(view, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.phone_edit;
            EditText phoneEdit = ViewBindings.findChildViewById(view, id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.count_down_text;
            CountDownTextView countDownView = ViewBindings.findChildViewById(view, id);
            if (countDownView == null) {
                break missingId;
            }

            id = R.id.label_view_1;
            TextView labelView1 = ViewBindings.findChildViewById(view, id);
            if (labelView1 == null) {
                break missingId;
            }

            id = R.id.label_view_2;
            TextView labelView2 = ViewBindings.findChildViewById(view, id);
            if (labelView2 == null) {
                break missingId;
            }

            id = R.id.label_view_3;
            TextView labelView3 = ViewBindings.findChildViewById(view, id);
            if (labelView3 == null) {
                break missingId;
            }

            id = R.id.label_view_4;
            TextView labelView4 = ViewBindings.findChildViewById(view, id);
            if (labelView4 == null) {
                break missingId;
            }

            id = R.id.label_view_5;
            TextView labelView5 = ViewBindings.findChildViewById(view, id);
            if (labelView5 == null) {
                break missingId;
            }

            id = R.id.label_view_6;
            TextView labelView6 = ViewBindings.findChildViewById(view, id);
            if (labelView6 == null) {
                break missingId;
            }

            id = R.id.label_view_7;
            TextView labelView7 = ViewBindings.findChildViewById(view, id);
            if (labelView7 == null) {
                break missingId;
            }

            id = R.id.label_view_8;
            TextView labelView8 = ViewBindings.findChildViewById(view, id);
            if (labelView8 == null) {
                break missingId;
            }

            // The root itself is not looked up by id, only cast to LinearLayout, so only its type
            // is checked.
            return new PhoneLoginBinding((LinearLayout) view, codeEdit, agreeCheck, contentLayout, submitButton, titleView, phoneEdit, footerLayout, countDownView, labelView1, labelView2, labelView3, labelView4, labelView5, labelView6, labelView7, labelView8);
        }
        // Reached only through a break, so id here is always one of the sixteen ids looked up
        // above.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
