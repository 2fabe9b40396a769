/*
 * Shows one of three image views according to an observable integer state on a LanguageViewModel.
 * Setting the view model, a change of its state field, or invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the flags under the
 * object lock, re-registers a listener on the current state field, and makes at most one image
 * visible for state 0, 1 or 2. The four LinearLayouts are handed up to LinearGroupBinding.
 */
package com.pritetor.wqliao.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dalvetia.im.kit.databinding.CommonTitleBarBinding;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.BR;
import com.pritetor.wqliao.my.viewmodel.LanguageViewModel;
import app.binding.ViewBindingAdapters;

public class ImageStatusBinding extends LinearGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the array mapBindings returns; the constructor casts slot 5 to
        // llFooter, 6 to llMiddle and 7 to llTop.
        sViewsWithIds.put(R.id.ll_footer, 5);
        sViewsWithIds.put(R.id.ll_middle, 6);
        sViewsWithIds.put(R.id.ll_top, 7);
    }

    // views
    @Nullable
    private final CommonTitleBarBinding includedLayout;
    @NonNull
    private final ImageView imageViewFirst;
    @NonNull
    private final ImageView imageViewSecond;
    @NonNull
    private final ImageView imageViewThird;
    /**
     * Bits used: 0x1 state field changed, 0x2 view model set, 0x4 full invalidate; the
     * constructor's invalidateAll replaces this starting value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ImageStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, so valid indices run 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ImageStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, the state field registered as id 0 in
        // executeBindings; slot 0 is the root and becomes llBottom.
        super(bindingComponent, root, 1, (LinearLayout) bindings[7], (LinearLayout) bindings[6], (LinearLayout) bindings[0], (LinearLayout) bindings[5]);
        this.includedLayout = bindings[4] != null ? CommonTitleBarBinding.bind((View) bindings[4]) : null;
        this.imageViewFirst = (ImageView) bindings[1];
        // Binding tags are cleared once the views are mapped, leaving getTag free for other use.
        this.imageViewFirst.setTag(null);
        this.imageViewSecond = (ImageView) bindings[2];
        this.imageViewSecond.setTag(null);
        this.imageViewThird = (ImageView) bindings[3];
        this.imageViewThird.setTag(null);
        this.llBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelState(ObservableField<Integer> state, int fieldId) {
        // ObservableField reports its changes with BR._all, so that path marks bit 0x1 and returns
        // true to request a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the state field registered in executeBindings.
                return onChangeViewModelState((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together under the lock means a change during this pass sets bits
        // again and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer stateViewModelGet = null;
        LanguageViewModel viewModel = this.viewModel;
        boolean imageViewFirstVisible = false;
        boolean imageViewSecondVisible = false;
        boolean imageViewThirdVisible = false;
        boolean viewModelStateViewModelGet0 = false;
        ObservableField<Integer> state = null;
        boolean viewModelStateViewModelGetInt2 = false;
        // 0x7 covers all three dirty bits, so any reason recomputes all three visibilities.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                state = viewModel.getState();
            } else {
                state = null;
            }
            // Re-registering on each pass moves the listener to the current model's field, or
            // drops it when the model or field is null.
            updateRegistration(0, state);
            if (state != null) {
                stateViewModelGet = state.get();
            }
            // A null model or null value unboxes to 0 and shows the first image; state 2 shows
            // only imageViewSecond, and a value like 5 hides all three.
            int viewModelStateViewModelGetInt = ViewDataBinding.safeUnbox(stateViewModelGet);
            viewModelStateViewModelGetInt2 = viewModelStateViewModelGetInt == 2;
            viewModelStateViewModelGet0 = viewModelStateViewModelGetInt == 0;
            imageViewThirdVisible = viewModelStateViewModelGetInt == 1;
            imageViewSecondVisible = viewModelStateViewModelGetInt2;
            imageViewFirstVisible = viewModelStateViewModelGet0;
        }
        // Same mask as above, so the false defaults reach the views only after being recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setVisibleFlag(this.imageViewFirst, imageViewFirstVisible);
            ViewBindingAdapters.setVisibleFlag(this.imageViewSecond, imageViewSecondVisible);
            ViewBindingAdapters.setVisibleFlag(this.imageViewThird, imageViewThirdVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, replacing pending bits with 0x4, which still falls inside
            // the 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a non-LanguageViewModel; any other id returns
            // false.
            this.setViewModel((LanguageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LanguageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass read the new model's state field and re-register on it.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
