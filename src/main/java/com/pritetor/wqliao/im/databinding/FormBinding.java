/*
 * Holds the six child views of the form layout: a button, a text input, a MaxSizeRecyclerView, a
 * spinner and two text views. inflate builds the layout and calls bind, which looks each view up
 * by id. bind constructs the binding only if all six are present, otherwise it throws a
 * NullPointerException that names the missing id.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetia.im.kit.widget.MaxSizeRecyclerView;

public final class FormBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    @androidx.annotation.NonNull
    public final Button submitButton;

    @androidx.annotation.NonNull
    public final EditText inputEdit;

    @androidx.annotation.NonNull
    public final MaxSizeRecyclerView messageList;

    @androidx.annotation.NonNull
    public final Spinner typeSpinner;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView hintText;

    /**
     * All seven references are fixed at construction; the constructor is private so that bind's
     * checks cannot be skipped.
     */
    private FormBinding(@androidx.annotation.NonNull LinearLayout layout,
            @androidx.annotation.NonNull Button submitButton, @androidx.annotation.NonNull EditText inputEdit,
            @androidx.annotation.NonNull MaxSizeRecyclerView messageList, @androidx.annotation.NonNull Spinner typeSpinner,
            @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView hintText) {
        this.rootLayout = layout;
        this.submitButton = submitButton;
        this.inputEdit = inputEdit;
        this.messageList = messageList;
        this.typeSpinner = typeSpinner;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // Must be a LinearLayout, because bind casts the view it is given.
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static FormBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Convenience form: no parent, not attached.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FormBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes false whatever attachToRoot says, then adds the view itself, so a null root with
        // attachToRoot true throws at addView.
        View view = layoutInflater.inflate(com.pritetor.wqliao.im.R.layout.form, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static FormBinding bind(@androidx.annotation.NonNull View view) {
        // The lookup order decides which id an error reports: submit_button, then input_edit,
        // message_list, type_spinner, title_text and hint_text. For example, if both type_spinner
        // and hint_text are missing, only type_spinner is named.
        int id = com.pritetor.wqliao.im.R.id.submit_button;
        Button submitButton = ViewBindings.findChildViewById(view, id);
        if (submitButton != null) {
            id = com.pritetor.wqliao.im.R.id.input_edit;
            EditText inputEdit = ViewBindings.findChildViewById(view, id);
            if (inputEdit != null) {
                id = com.pritetor.wqliao.im.R.id.message_list;
                // The found view is cast to MaxSizeRecyclerView through the generic return type,
                // so a different view class under message_list throws ClassCastException.
                MaxSizeRecyclerView messageList = ViewBindings.findChildViewById(view, id);
                if (messageList != null) {
                    id = com.pritetor.wqliao.im.R.id.type_spinner;
                    Spinner typeSpinner = ViewBindings.findChildViewById(view, id);
                    if (typeSpinner != null) {
                        id = com.pritetor.wqliao.im.R.id.title_text;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = com.pritetor.wqliao.im.R.id.hint_text;
                            TextView hintText = ViewBindings.findChildViewById(view, id);
                            if (hintText != null) {
                                return new FormBinding((LinearLayout) view, submitButton, inputEdit, messageList, typeSpinner, titleText, hintText);
                            }
                        }
                    }
                }
            }
        }

        // id still holds the id of the failed lookup, because each branch sets it before searching
        // and nothing changes it after a miss.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
