/*
 * Declares the data-binding type for the text_panel layout with four TextView fields. Each factory
 * method fills in DataBindingUtil's default component or accepts one, then delegates to
 * ViewDataBinding. ViewDataBinding inflates or binds text_panel and returns the concrete subclass
 * created for that layout.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pritetor.wqliao.im.R;

public abstract class TextPanelBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Stores views that a subclass has already resolved and forwards the root and the local field
     * count to ViewDataBinding.
     */
    protected TextPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Picks the default component with no parent and continues in the component-taking
        // overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so this call shares the four-argument inflate path.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates text_panel with data binding and returns its binding, cast to
        // this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.text_panel, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable Object component) {
        // Equivalent to the overload above with a null root and no attachment.
        return ViewDataBinding.inflateInternal(inflater, R.layout.text_panel, null, false, component);
    }

    public static TextPanelBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from text_panel, since that layout id selects the
        // binding class that is created.
        return ViewDataBinding.bind(component, view, R.layout.text_panel);
    }
}
