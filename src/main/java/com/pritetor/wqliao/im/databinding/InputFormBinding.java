/*
 * Binds the input_form layout's LinearLayout root to a Button and three Material TextInputEditText
 * fields. Both inflate overloads end in bind, which checks the button first and then the three
 * inputs. Binding succeeds only when all four are present. Otherwise it throws with the resource
 * name of the first one missing.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pritetor.wqliao.im.R;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextInputEditText firstInput;

    @NonNull
    public final TextInputEditText secondInput;

    @NonNull
    public final TextInputEditText thirdInput;

    /**
     * Reached only after bind has found every view, so no field is null.
     */
    private InputFormBinding(@NonNull LinearLayout rootView,
                             @NonNull Button submitButton,
                             @NonNull TextInputEditText firstInput,
                             @NonNull TextInputEditText secondInput,
                             @NonNull TextInputEditText thirdInput) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so no LayoutParams are derived from a container for the root.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater layoutInflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for LayoutParams only, and attaching follows separately.
        // attachToParent true with a null parent fails at addView.
        View root = layoutInflater.inflate(R.layout.input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first child view that could not be found.
        int id;
        missingId: {
            // submitButton is found under the id action_button, the same id constant
            // CodeVerifyBinding uses. Lookups are scoped to rootView, so both layouts can reuse
            // it.
            id = R.id.action_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.first_input;
            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.second_input;
            TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.third_input;
            TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and otherwise throws ClassCastException.
            return new InputFormBinding((LinearLayout) rootView, submitButton, firstInput,
                    secondInput, thirdInput);
        }
        // id still holds the value of the failed check, here one of the four ids above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
