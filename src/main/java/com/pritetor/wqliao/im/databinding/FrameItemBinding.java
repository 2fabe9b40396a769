/*
 * Implements BaseItemBinding for a layout whose root is a FrameLayout and which has no variables
 * or observed fields to bind. The constructor collects the views once through
 * ViewDataBinding.mapBindings and passes title, icon and subtitle up. dirtyFlags then tracks only
 * whether a rebind is pending, and executeBindings just clears it.
 */
package com.pritetor.wqliao.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FrameItemBinding extends BaseItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so 4
        // slots fit these three ids.
        viewsWithIds.put(com.pritetor.wqliao.im.R.id.title, 1);
        viewsWithIds.put(com.pritetor.wqliao.im.R.id.subtitle, 2);
        viewsWithIds.put(com.pritetor.wqliao.im.R.id.icon, 3);
    }

    @androidx.annotation.NonNull
    private final FrameLayout frame;

    private long dirtyFlags = -1L;

    public FrameItemBinding(@Nullable androidx.databinding.DataBindingComponent component,
            @androidx.annotation.NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, includes, viewsWithIds));
    }

    private FrameItemBinding(androidx.databinding.DataBindingComponent component, View root,
            Object[] bindings) {
        // Slots are taken out of order because the base constructor expects title, icon, subtitle,
        // while those ids map to slots 1, 3 and 2.
        super(component, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);

        setRootTag(root);
        // Sets dirtyFlags to 1 so hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
