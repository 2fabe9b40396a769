/*
 * Declares the typed handle for the recycler_fragment layout. It exposes the list view and a
 * bindable LanguageViewModel slot. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.recycler_fragment, so the
 * binding library supplies the concrete subclass that implements setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.my.viewmodel.LanguageViewModel;

public abstract class RecyclerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Starts out null; getViewModel returns whatever was last passed to setViewModel.
   */
  @Bindable
  protected LanguageViewModel mViewModel;

  protected RecyclerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @Nullable
  public LanguageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementing subclass defines the effect of setting the model; in the implementation
   * shown, it only stores the value.
   */
  public abstract void setViewModel(@Nullable LanguageViewModel viewModel);

  @NonNull
  public static RecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the caller must attach getRoot() to a hierarchy itself.
    return ViewDataBinding.<RecyclerFragmentBinding>inflateInternal(inflater, R.layout.recycler_fragment, null, false, component);
  }

  @NonNull
  public static RecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the container lets the root pick up layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerFragmentBinding>inflateInternal(inflater, R.layout.recycler_fragment, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a recycler_fragment tree.
   */
  public static RecyclerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerFragmentBinding)bind(component, view, R.layout.recycler_fragment);
  }
}
