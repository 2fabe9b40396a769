/*
 * Defines an abstract data-binding type that holds the title, icon and subtitle views of the
 * base_item layout and creates instances of it. Every inflate and bind overload ends in a
 * ViewDataBinding call keyed to that layout. The overloads without a component argument pass
 * DataBindingUtil's default component. Subclasses receive the three views through the protected
 * constructor.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView title;

  @androidx.annotation.NonNull
  public final ImageView icon;

  @androidx.annotation.NonNull
  public final TextView subtitle;

  /**
   * The three views are assigned once here and never change, so a subclass must locate them before
   * calling this constructor; _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView icon, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @androidx.annotation.NonNull
  public static BaseItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static BaseItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static BaseItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attachment to root is left to the library here, which inflates base_item and returns the
    // binding it produces for that layout.
    return ViewDataBinding.inflateInternal(inflater, com.pritetor.wqliao.im.R.layout.base_item, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static BaseItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.pritetor.wqliao.im.R.layout.base_item, null, false, component);
  }

  public static BaseItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseItemBinding bind(@androidx.annotation.NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.bind(component, view, com.pritetor.wqliao.im.R.layout.base_item);
  }
}
