/*
 * Concrete binding for text_panel. It gathers the root and four TextViews into array slots and
 * passes the TextViews up to the parent. With no variables or observed fields, the rebind cycle
 * only sets and clears a dirty-flag word: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.pritetor.wqliao.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pritetor.wqliao.im.R;

public class TextPanelBindingImpl extends TextPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indices start at 1 because mapBindings reserves slot 0 for the root view.
        sViewsWithIds.put(R.id.fourthText, 1);
        sViewsWithIds.put(R.id.thirdText, 2);
        sViewsWithIds.put(R.id.secondText, 3);
        sViewsWithIds.put(R.id.firstText, 4);
    }
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * All bits start set, so hasPendingBindings is true from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public TextPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 is the root slot plus the four TextView slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TextPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in reverse of their numbering: firstText is slot 4 and fourthText
        // is slot 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.contentLayout = (LinearLayout) bindings[0];
        // Removes the data-binding tag from the root after it has been mapped.
        this.contentLayout.setTag(null);
        // Registers this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because the flag is read and written by invalidateAll, hasPendingBindings
        // and executeBindings, which may run on different threads.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write into views, so a rebind just marks the binding clean.
            mDirtyFlags = 0L;
        }
    }
}
