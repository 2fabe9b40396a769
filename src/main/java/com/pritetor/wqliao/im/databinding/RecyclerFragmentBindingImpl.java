/*
 * Wires recycler_fragment's root, its included title bar and its RecyclerView, without any
 * expressions driven by the model. With zero observed fields, onFieldChange always returns false
 * and executeBindings only clears the dirty mask. The view model is therefore only stored for
 * callers to read back, and setting it never changes a view.
 */
package com.pritetor.wqliao.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.BR;
import com.pritetor.wqliao.my.viewmodel.LanguageViewModel;
import com.dalvetia.im.kit.databinding.CommonTitleBarBinding;

public class RecyclerFragmentBindingImpl extends RecyclerFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the RecyclerView is located by id; slots 0 and 1 come from the layout's binding tags.
    sViewsWithIds.put(R.id.recycler_view, 2);
  }
  // views
  @Nullable
  private final CommonTitleBarBinding mboundView1;
  @NonNull
  private final LinearLayout mboundView0;

  public RecyclerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 for the root LinearLayout, 1 for the included title bar, 2 for the
    // RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RecyclerFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The value 0 means no observable model fields are registered, which matches the onFieldChange
    // override that never asks for a rebind.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        );
    Object includedView1 = bindings[1];
    this.mboundView1 = includedView1 != null ? CommonTitleBarBinding.bind((View) includedView1) : null;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x2 only makes hasPendingBindings report true until the next executeBindings
        // pass clears it.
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
      if (BR.viewModel == variableId) {
        setViewModel((LanguageViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LanguageViewModel ViewModel) {
    // Sets no dirty bit and requests no rebind, because executeBindings reads nothing from the
    // model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock is the whole pass; there are no view writes to perform.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
