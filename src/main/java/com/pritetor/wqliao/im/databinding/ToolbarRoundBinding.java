/*
 * Concrete data binding for a toolbar page: a Toolbar, two TextViews and two RoundTextViews under
 * a LinearLayout root. mapBindings fills a six-slot array that the constructor passes up to
 * ToolbarPageBinding, keeping only the root here. With no binding expressions, executeBindings
 * only clears the dirty flags, and setViewModel only stores the LoginViewModel.
 */
package com.pritetor.wqliao.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.BR;
import com.pritetor.wqliao.my.viewmodel.LoginViewModel;

public class ToolbarRoundBinding extends ToolbarPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for each ID; slot 0 holds the root that becomes layoutRoot.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_subtitle, 3);
        sViewsWithIds.put(R.id.rtv_secondary, 4);
        sViewsWithIds.put(R.id.rtv_primary, 5);
    }

    // views
    @NonNull
    private final LinearLayout layoutRoot;
    /**
     * The constructor's invalidateAll sets this to 0x2 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ToolbarRoundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolbarRoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Super receives, in order, slot 5 rtv_primary, 1 toolbar, 2 tv_title, 4 rtv_secondary and
        // 3 tv_subtitle, with 0 observed local fields.
        super(bindingComponent, root, 0, (RoundTextView) bindings[5], (Toolbar) bindings[1], (TextView) bindings[2], (RoundTextView) bindings[4], (TextView) bindings[3]);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a non-LoginViewModel; any other id returns
            // false.
            this.setViewModel((LoginViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // Storing the reference is all this does; executeBindings reads nothing from the model.
        this.mViewModel = viewModel;
    }

}
