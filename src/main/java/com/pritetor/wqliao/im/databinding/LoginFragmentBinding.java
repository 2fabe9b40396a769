/*
 * Declares the typed handle for the login_fragment layout. Public final fields give direct access
 * to the form's inputs, labels and buttons, and a bindable LoginViewModel slot lets a concrete
 * subclass push model state into those views. Callers get an instance from the static inflate or
 * bind factories, which all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.login_fragment, so the binding library picks the implementing subclass. setViewModel is
 * abstract so that the subclass can record its own dirty state whenever the model is replaced.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.widget.CountDownTextView;
import com.pritetor.wqliao.login.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CountDownTextView countDownText;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputEditText codeEdit;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView companyCodeText;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView versionText;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Receives views that the subclass has already located. _localFieldCount tells the base class
   * how many observable model fields it must be able to track at once.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountDownTextView countDownText, CheckBox agreeCheckBox, EditText phoneEdit,
      TextInputEditText passwordEdit, TextInputEditText codeEdit, Button submitButton,
      LinearLayout formContainer, TextView titleText, TextView subtitleText,
      TextView companyCodeText, TextView companyNameText, TextView switchText, TextView tipText,
      TextView footerText, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownText = countDownText;
    this.agreeCheckBox = agreeCheckBox;
    this.phoneEdit = phoneEdit;
    this.passwordEdit = passwordEdit;
    this.codeEdit = codeEdit;
    this.submitButton = submitButton;
    this.formContainer = formContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.companyCodeText = companyCodeText;
    this.companyNameText = companyNameText;
    this.switchText = switchText;
    this.tipText = tipText;
    this.footerText = footerText;
    this.versionText = versionText;
  }

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Each implementation decides what replacing the model triggers; the login implementation flags
   * every model-driven view for a rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  /**
   * Inflates without a parent and with the default binding component, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the caller must add getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, null, false, component);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the container lets the inflated root take layout params from it even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a tree inflated from login_fragment, because binding is keyed by
   * that layout id.
   */
  public static LoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library resolves R.layout.login_fragment to a subclass of this
    // type.
    return (LoginFragmentBinding)bind(component, view, R.layout.login_fragment);
  }
}
