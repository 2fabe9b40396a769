/*
 * Declares the data binding for the item_preview_media layout, exposing its image view and a
 * bindable LocalMedia variable. The setter is abstract; PreviewMediaBindingImpl records the change
 * and schedules the image reload. Each inflate and bind overload uses either DataBindingUtil's
 * default component or a caller-supplied one. Every path ends in ViewDataBinding's inflateInternal
 * or bind with this layout id.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritetor.wqliao.im.R;

public abstract class PreviewMediaBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView imageView;

    /**
     * Written by the subclass's setMedia, which also marks it dirty for the next rebind; getMedia
     * returns it as stored, null until set.
     */
    @Bindable
    protected LocalMedia media;

    protected PreviewMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeableImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setMedia(@Nullable LocalMedia media);

    @Nullable
    public LocalMedia getMedia() {
        return media;
    }

    @NonNull
    public static PreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no component given, this uses DataBindingUtil's default component, the same one the
     * single-argument overload passes.
     */
    @NonNull
    public static PreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes this layout id so the framework inflates item_preview_media and builds the
        // matching binding, which is then typed as this class.
        return ViewDataBinding.<PreviewMediaBinding>inflateInternal(inflater, R.layout.item_preview_media, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PreviewMediaBinding>inflateInternal(inflater, R.layout.item_preview_media, null, false, component);
    }

    /**
     * Delegates with the default component, mirroring the inflate overloads.
     */
    public static PreviewMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreviewMediaBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding.bind choose the binding for this layout; the result
        // is cast to this class.
        return (PreviewMediaBinding)ViewDataBinding.bind(component, view, R.layout.item_preview_media);
    }
}
