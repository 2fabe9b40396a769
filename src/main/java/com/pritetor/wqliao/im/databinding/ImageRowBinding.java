/*
 * Declares the data-binding type for the image_row layout: four TextViews and an ImageView exposed
 * as final fields. Each static factory either supplies DataBindingUtil's default component or
 * takes one explicitly. All of them route to ViewDataBinding, which inflates or binds the
 * image_row layout and returns the concrete subclass built for it.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pritetor.wqliao.im.R;

public abstract class ImageRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Subclasses pass views they have already resolved, so this constructor only stores them and
     * forwards the root and the local field count to ViewDataBinding.
     */
    protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView firstText,
                              TextView secondText,
                              ImageView imageView,
                              TextView thirdText,
                              TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.imageView = imageView;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, ending in the two-argument overload below.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so callers that never set one share the four-argument
        // path.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates image_row through data binding and returns the binding object
        // attached to it, cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.image_row, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object component) {
        // Same as the overload above with no parent and no attachment.
        return ViewDataBinding.inflateInternal(inflater, R.layout.image_row, null, false, component);
    }

    public static ImageRowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view. The view must come from image_row, because the layout id
        // chooses which binding class is built.
        return ViewDataBinding.bind(component, view, R.layout.image_row);
    }
}
