/*
 * The LoginViewModel used here comes from the my.viewmodel package, so it is a different type from
 * the one that LoginFragmentBinding holds. The static factories resolve R.layout.toolbar_page
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind, which returns the library's
 * concrete subclass. Instances are therefore never created by calling the protected constructor
 * directly.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.my.viewmodel.LoginViewModel;

/**
 * Abstract binding for toolbar_page. It exposes the toolbar, the title and subtitle texts and two
 * round buttons, and holds a LoginViewModel. The subclass does the work.
 */
public abstract class ToolbarPageBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView nextButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundTextView secondaryButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * Stays null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Receives views already found by the subclass; _localFieldCount sets how many observable fields
   * the base class will track.
   */
  protected ToolbarPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView nextButton, Toolbar toolbar, TextView titleText, RoundTextView secondaryButton,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
  }

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so the subclass chosen for toolbar_page decides how a new model reaches the views.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @NonNull
  public static ToolbarPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the caller attaches getRoot() itself, and the root gets no parent
    // layout params.
    return ViewDataBinding.<ToolbarPageBinding>inflateInternal(inflater, R.layout.toolbar_page, null, false, component);
  }

  @NonNull
  public static ToolbarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the container lets the root take layout params from it even when it is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarPageBinding>inflateInternal(inflater, R.layout.toolbar_page, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a tree inflated from toolbar_page, because the lookup is keyed by
   * that layout id.
   */
  public static ToolbarPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because R.layout.toolbar_page resolves to a subclass of this type.
    return (ToolbarPageBinding)bind(component, view, R.layout.toolbar_page);
  }
}
