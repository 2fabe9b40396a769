/*
 * Abstract data binding base for the linear_group layout, holding four LinearLayout references and
 * the bindable LanguageViewModel. Its static bind and inflate methods pass the layout ID to
 * ViewDataBinding, which builds the concrete subclass. The overloads without a binding component
 * supply DataBindingUtil's default and delegate to the deprecated ones that take it. Subclasses
 * implement setViewModel and write the viewModel field.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.my.viewmodel.LanguageViewModel;

public abstract class LinearGroupBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout llMiddle;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llFooter;
    // variables
    @Bindable
    protected LanguageViewModel viewModel;

    protected LinearGroupBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llTop, LinearLayout llMiddle, LinearLayout llBottom, LinearLayout llFooter) {
        // localFieldCount is how many observable fields the subclass may register, as ids 0 up to
        // count minus one.
        super(bindingComponent, root, localFieldCount);
        this.llTop = llTop;
        this.llMiddle = llMiddle;
        this.llBottom = llBottom;
        this.llFooter = llFooter;
    }

    public abstract void setViewModel(@Nullable LanguageViewModel viewModel);

    public static LinearGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LinearGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding the library creates for linear_group extends this class.
        return (LinearGroupBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.linear_group);
    }

    @NonNull
    public static LinearGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through inflate(inflater, component), so the view gets no parent and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LinearGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LinearGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LinearGroupBinding>inflateInternal(inflater, R.layout.linear_group, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LinearGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LinearGroupBinding>inflateInternal(inflater, R.layout.linear_group, null, false, bindingComponent);
    }

    @Nullable
    public LanguageViewModel getViewModel() {
        return this.viewModel;
    }

}
