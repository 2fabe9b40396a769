/*
 * Gives typed fields for the activity_text_input_form layout: a plain EditText, two
 * TextInputEditText fields, two FrameLayouts, a button and two labels under a LinearLayout root.
 * Inflating hands the new tree to bind. bind checks the eight child views in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. A binding is built only from a
 * complete set of views, so code using its fields never sees null.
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

import com.google.android.material.textfield.TextInputEditText;
import com.pritetor.wqliao.im.R;

public final class TextInputFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved from input_edit; frameLayout and submitButton come from input_frame and
     * confirm_button.
     */
    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final Button submitButton;

    /**
     * Typed as TextInputEditText, so the view with id name_input must be that class or a subclass,
     * or bind throws ClassCastException.
     */
    @NonNull
    public final TextInputEditText nameInput;

    /**
     * Resolved from address_frame, a separate container from the input_frame behind frameLayout.
     */
    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final TextInputEditText addressInput;

    /**
     * Resolved from form_label_text.
     */
    @NonNull
    public final TextView labelView1;

    /**
     * Resolved from count_down_text but typed only as TextView, so any TextView subclass with that
     * id is accepted.
     */
    @NonNull
    public final TextView labelView2;

    private TextInputFormBinding(@NonNull LinearLayout rootView, @NonNull EditText phoneEdit,
            @NonNull FrameLayout frameLayout, @NonNull Button submitButton,
            @NonNull TextInputEditText nameInput, @NonNull FrameLayout frameLayout2,
            @NonNull TextInputEditText addressInput, @NonNull TextView labelView1,
            @NonNull TextView labelView2) {
        this.rootView = rootView;
        this.phoneEdit = phoneEdit;
        this.frameLayout = frameLayout;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.frameLayout2 = frameLayout2;
        this.addressInput = addressInput;
        this.labelView1 = labelView1;
        this.labelView2 = labelView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout params and never attaches. The manual addView runs
     * only when attachToParent is true, which then requires a non-null parent; bind runs after
     * attaching.
     */
    @NonNull
    public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_text_input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextInputFormBinding bind(@NonNull View view) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Each break leaves id on the lookup that returned null. If address_frame and
        // count_down_text are both absent, the message names address_frame, since it comes fifth
        // of the eight checks.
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

            id = R.id.name_input;
            TextInputEditText nameInput = ViewBindings.findChildViewById(view, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.address_frame;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(view, id);
            if (frameLayout2 == null) {
                break missingId;
            }

            id = R.id.address_input;
            TextInputEditText addressInput = ViewBindings.findChildViewById(view, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.form_label_text;
            TextView labelView1 = ViewBindings.findChildViewById(view, id);
            if (labelView1 == null) {
                break missingId;
            }

            id = R.id.count_down_text;
            TextView labelView2 = ViewBindings.findChildViewById(view, id);
            if (labelView2 == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a LinearLayout throws
            // ClassCastException even when all eight children were found.
            return new TextInputFormBinding((LinearLayout) view, phoneEdit, frameLayout, submitButton, nameInput, frameLayout2, addressInput, labelView1, labelView2);
        }
        // Reached only through a break, so id is one of the eight ids checked above, resolved here
        // to its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
