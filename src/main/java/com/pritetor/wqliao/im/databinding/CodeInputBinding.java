/*
 * Holds typed references to the views of the activity_code_input layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload creates the layout and passes its root
 * to bind. bind looks up seven child views by id and fails with a NullPointerException naming the
 * first one it cannot find. The root must be a LinearLayout because bind casts it. The fields are
 * final and set once in the private constructor, so a binding always reflects the view tree it was
 * built from.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.widget.CountDownTextView;

public final class CodeInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved from id input_edit; frameLayout and submitButton below come from input_frame and
     * confirm_button.
     */
    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final EditText passwordEdit;

    @NonNull
    public final TextView hintView;

    /**
     * Found under count_down_text, and the lookup is typed as CountDownTextView, so a view of
     * another class with that id throws ClassCastException in bind instead of reaching its null
     * check.
     */
    @NonNull
    public final CountDownTextView countDownView;

    private CodeInputBinding(@NonNull LinearLayout rootView, @NonNull EditText phoneEdit,
            @NonNull FrameLayout frameLayout, @NonNull Button submitButton,
            @NonNull EditText codeEdit, @NonNull EditText passwordEdit,
            @NonNull TextView hintView, @NonNull CountDownTextView countDownView) {
        this.rootView = rootView;
        this.phoneEdit = phoneEdit;
        this.frameLayout = frameLayout;
        this.submitButton = submitButton;
        this.codeEdit = codeEdit;
        this.passwordEdit = passwordEdit;
        this.hintView = hintView;
        this.countDownView = countDownView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodeInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is given parent but always told not to attach, so the root gets layout params
     * from parent without being added to it. Attaching is done by hand afterwards, which means
     * attachToParent true needs a non-null parent.
     */
    @NonNull
    public static CodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_code_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CodeInputBinding bind(@NonNull View view) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // The labeled block ends either in the return or, through a break, at the code below with
        // id still holding the lookup that failed. Because the lookups run in this order, when
        // several views are absent only the first of them is reported.
        missingId: {
            id = R.id.input_edit;
            EditText phoneEdit = ViewBindings.findChildViewById(view, id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.input_frame;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button submitButton = ViewBindings.findChildViewById(view, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.code_edit;
            EditText codeEdit = ViewBindings.findChildViewById(view, id);
            if (codeEdit == null) {
                break missingId;
            }

            id = R.id.password_edit;
            EditText passwordEdit = ViewBindings.findChildViewById(view, id);
            if (passwordEdit == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintView = ViewBindings.findChildViewById(view, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.count_down_text;
            CountDownTextView countDownView = ViewBindings.findChildViewById(view, id);
            if (countDownView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new CodeInputBinding((LinearLayout) view, phoneEdit, frameLayout, submitButton, codeEdit, passwordEdit, hintView, countDownView);
        }
        // getResourceName turns the numeric id back into its package:type/name form, so the
        // message shows a readable id name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
