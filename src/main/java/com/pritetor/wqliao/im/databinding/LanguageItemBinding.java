/*
 * Holds the two text views of the item_language row and the LanguageItemVo bound to them, while
 * LanguageItemBindingImpl supplies setViewModel and the view updates. The static inflate and bind
 * methods all end in the data binding library, which creates the concrete binding for
 * R.layout.item_language. The overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.vo.LanguageItemVo;

/**
 * Abstract binding for item_language: one language row, its name and the check mark shown while
 * it is the selected one.
 */
public abstract class LanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvLanguageName;

  /**
   * Setting this through setViewModel also calls notifyPropertyChanged(BR.viewModel), so observers
   * of the binding learn about the new view model.
   */
  @Bindable
  protected LanguageItemVo mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 1, for viewModel.selected.
   */
  protected LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCheck, TextView tvLanguageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCheck = tvCheck;
    this.tvLanguageName = tvLanguageName;
  }

  @Nullable
  public LanguageItemVo getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LanguageItemVo viewModel);

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row is not attached, and the layout params in its
    // XML root are not applied; the ViewGroup overload keeps them.
    return ViewDataBinding.<LanguageItemBinding>inflateInternal(inflater, R.layout.item_language, null, false, component);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LanguageItemBinding>inflateInternal(inflater, R.layout.item_language, root, attachToRoot, component);
  }

  public static LanguageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated item_language layout.
    return (LanguageItemBinding)bind(component, view, R.layout.item_language);
  }
}
