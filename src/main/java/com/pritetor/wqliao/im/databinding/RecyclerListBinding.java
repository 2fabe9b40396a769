/*
 * Abstract data binding base for the recycler_list layout, holding final references to four
 * LinearLayouts, a RecyclerView and six TextViews that a subclass supplies through the
 * constructor. The static bind and inflate overloads pass R.layout.recycler_list to
 * ViewDataBinding, which creates the concrete subclass. Overloads without a binding component use
 * DataBindingUtil's default and delegate to the deprecated ones that take one. No bindable
 * variables are declared here.
 */
package com.pritetor.wqliao.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritetor.wqliao.im.R;

public abstract class RecyclerListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout llFooter;
    @NonNull
    public final TextView textViewOne;
    @NonNull
    public final TextView textViewTwo;
    @NonNull
    public final TextView textViewThree;
    @NonNull
    public final TextView textViewFour;
    @NonNull
    public final TextView textViewFive;
    @NonNull
    public final TextView textViewSix;

    /**
     * Fields are stored in parameter order; the six TextView parameters share one type, so the
     * compiler cannot catch a subclass passing them in the wrong order.
     */
    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llHeader, LinearLayout llContent, RecyclerView recyclerView, LinearLayout llFooter, TextView textViewOne, TextView textViewTwo, TextView textViewThree, TextView textViewFour, TextView textViewFive, TextView textViewSix) {
        // localFieldCount sets how many observable field slots exist; 0 for a subclass that
        // observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.llHeader = llHeader;
        this.llContent = llContent;
        this.recyclerView = recyclerView;
        this.llFooter = llFooter;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.textViewFour = textViewFour;
        this.textViewFive = textViewFive;
        this.textViewSix = textViewSix;
    }

    public static RecyclerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the library's binding for recycler_list extends this class.
        return (RecyclerListBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.recycler_list);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attaches nothing.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<RecyclerListBinding>inflateInternal(inflater, R.layout.recycler_list, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument overload called with a null root and attachToRoot false.
        return ViewDataBinding.<RecyclerListBinding>inflateInternal(inflater, R.layout.recycler_list, null, false, bindingComponent);
    }

}
