/*
 * Implements the preview binding by tracking pending changes in a bit mask. When the data binding
 * framework runs executeBindings, it loads the current media into the image view through
 * BindingAdapters.loadMediaImage. Setting media or invalidating sets a bit and requests a rebind.
 * executeBindings takes and clears the mask under the same lock before acting.
 */
package com.pritetor.wqliao.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritetor.wqliao.im.BR;

import app.binding.BindingAdapters;

public class PreviewMediaBindingImpl extends PreviewMediaBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a media change and 0x2 a full invalidate. The constructor's invalidateAll
     * replaces the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1L;
    public PreviewMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one binding slot, and the private constructor casts slot 0 to
        // ShapeableImageView for imageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PreviewMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[0]
            );
        this.imageView.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first executeBindings loads the image even if setMedia is
        // never called, passing null media in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the media variable is recognised; any other id returns false and leaves the binding
        // unchanged.
        if (BR.media == variableId) {
            setMedia((com.luck.picture.lib.entity.LocalMedia) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedia(@Nullable com.luck.picture.lib.entity.LocalMedia Media) {
        this.media = Media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the media property are notified before the rebind is requested, so they see
        // the new value already stored.
        notifyPropertyChanged(BR.media);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so changes made while the image loads
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.luck.picture.lib.entity.LocalMedia Media = this.media;
        // Mask 0x3 covers both bits: after setMedia alone the flags are 0x1, after invalidateAll
        // 0x2, after both 0x3. Any of these gives a non-zero result and the image loads; flags of
        // 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadMediaImage(this.imageView, Media);
        }
    }
}
