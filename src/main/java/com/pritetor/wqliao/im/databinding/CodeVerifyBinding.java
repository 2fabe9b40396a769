/*
 * Holds typed references to the views of the code_verify layout: an input field, two frame
 * containers, a button, two text views and a CountDownTextView, all under a LinearLayout root.
 * Both inflate overloads end in bind, which is also the entry point for a root that already
 * exists. bind looks up each child by id and stops at the first one that is absent. Every field is
 * final and set once, so a binding stays tied to the view tree it was built from.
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

public final class CodeVerifyBinding implements ViewBinding {
    /**
     * Private and returned through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final CountDownTextView countDownView;

    /**
     * Only bind calls this, and only after every lookup returned non-null, so none of the public
     * fields is ever null.
     */
    private CodeVerifyBinding(@NonNull LinearLayout rootView,
                              @NonNull EditText inputField,
                              @NonNull FrameLayout leftContainer,
                              @NonNull Button actionButton,
                              @NonNull FrameLayout rightContainer,
                              @NonNull TextView statusView,
                              @NonNull TextView messageView,
                              @NonNull CountDownTextView countDownView) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.leftContainer = leftContainer;
        this.actionButton = actionButton;
        this.rightContainer = rightContainer;
        this.statusView = statusView;
        this.messageView = messageView;
        this.countDownView = countDownView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodeVerifyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater does not turn the XML root's layout attributes into
        // LayoutParams until the view is added somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CodeVerifyBinding inflate(@NonNull LayoutInflater layoutInflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build LayoutParams for the root from it, but
        // attaching is left to the next step. When attachToParent is true, parent must not be
        // null.
        View root = layoutInflater.inflate(R.layout.code_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CodeVerifyBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first child view that could not be found.
        int id;
        // The lookup order only shapes the error. If inputField and countDownView were both
        // absent, the exception would name inputField, because it is checked first.
        missingId: {
            id = R.id.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.leftContainer;
            FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.rightContainer;
            FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.messageView;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.countDownView;
            CountDownTextView countDownView = ViewBindings.findChildViewById(rootView, id);
            if (countDownView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. Any other root type throws
            // ClassCastException here.
            return new CodeVerifyBinding((LinearLayout) rootView, inputField, leftContainer,
                    actionButton, rightContainer, statusView, messageView, countDownView);
        }
        // Turns the numeric id into its package:type/entry name, so the message says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
