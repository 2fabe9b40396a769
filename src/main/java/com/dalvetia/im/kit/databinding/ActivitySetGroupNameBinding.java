/*
 * Declares the data-binding type for the set-group-name layout, with its three views and the vm
 * variable. Each inflate and bind overload passes R.layout.activity_set_group_name to the
 * data-binding framework and casts what it returns to this type. The two-argument and one-argument
 * forms fill in DataBindingUtil's default component. A subclass supplies setVm.
 */
package com.dalvetia.im.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvetia.im.kit.R;
import com.dalvetia.im.kit.group.SetGroupNameViewModel;

/**
 * Abstract binding for activity_set_group_name: the included title bar, the name field and its
 * clear button, with the SetGroupNameViewModel variable vm.
 */
public abstract class ActivitySetGroupNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearButton;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CommonTitleBarBinding toolbarLayout;

  /**
   * getVm reads this field and the subclass's setVm writes it; it stays null until setVm is
   * called.
   */
  @Bindable
  protected SetGroupNameViewModel mVm;

  protected ActivitySetGroupNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clearButton, EditText etName, CommonTitleBarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.etName = etName;
    this.toolbarLayout = toolbarLayout;
  }

  @Nullable
  public SetGroupNameViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable SetGroupNameViewModel vm);

  @NonNull
  public static ActivitySetGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivitySetGroupNameBinding>inflateInternal(inflater, R.layout.activity_set_group_name, null, false, component);
  }

  @NonNull
  public static ActivitySetGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetGroupNameBinding>inflateInternal(inflater, R.layout.activity_set_group_name, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivitySetGroupNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetGroupNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the framework returns a binding for activity_set_group_name.
    return (ActivitySetGroupNameBinding)bind(component, view, R.layout.activity_set_group_name);
  }
}
