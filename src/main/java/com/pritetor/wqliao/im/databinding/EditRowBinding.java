/*
 * Binds the edit_row layout's LinearLayout root to one EditText and four TextViews, using the same
 * inflate-then-bind path as the other view bindings. bind resolves each view by id, builds the
 * binding only when all five are found, and otherwise throws naming the first absent id. Some
 * fields carry names that differ from their layout ids, so a layout edit must keep the ids used in
 * bind.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritetor.wqliao.im.R;

public final class EditRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextView unitView;

    @NonNull
    public final TextView captionView;

    /**
     * Reached only from bind, so each argument has already been checked for null.
     */
    private EditRowBinding(@NonNull LinearLayout rootView,
                           @NonNull EditText inputField,
                           @NonNull TextView labelView,
                           @NonNull TextView hintView,
                           @NonNull TextView unitView,
                           @NonNull TextView captionView) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.labelView = labelView;
        this.hintView = hintView;
        this.unitView = unitView;
        this.captionView = captionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached from any parent, so the root's layout attributes are not applied until
        // it is added to a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static EditRowBinding inflate(@NonNull LayoutInflater layoutInflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done separately so the parent still supplies LayoutParams even when
        // attachToParent is false. A true flag with a null parent fails at addView.
        View root = layoutInflater.inflate(R.layout.edit_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditRowBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first child view that could not be found.
        int id;
        missingId: {
            // The field inputField is filled from the id rowInput, not from an id named after the
            // field.
            id = R.id.rowInput;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // Likewise, hintView comes from the id rowHint.
            id = R.id.rowHint;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.unitView;
            TextView unitView = ViewBindings.findChildViewById(rootView, id);
            if (unitView == null) {
                break missingId;
            }

            id = R.id.captionView;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new EditRowBinding((LinearLayout) rootView, inputField, labelView, hintView,
                    unitView, captionView);
        }
        // Reached only through a break, so id holds the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
