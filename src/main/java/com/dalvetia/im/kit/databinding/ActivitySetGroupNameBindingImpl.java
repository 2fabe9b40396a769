/*
 * Implements the set-group-name binding. The constructor maps the inflated tree into four slots,
 * hands the three id'd views to the parent type and marks the binding dirty. invalidateAll sets
 * the dirty flag and schedules a rebind; executeBindings then only clears it. Setting vm through
 * setVariable or setVm stores the model and triggers no view update.
 */
package com.dalvetia.im.kit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvetia.im.kit.R;
import com.dalvetia.im.kit.group.SetGroupNameViewModel;
import com.pritetor.wqliao.im.BR;

public class ActivitySetGroupNameBindingImpl extends ActivitySetGroupNameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root, found by its tag. The included title bar, the name field and the clear
    // button are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.et_name, 2);
    sViewsWithIds.put(R.id.clear_button, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySetGroupNameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 matches the slot count: root 0 plus slots 1 to 3 below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivitySetGroupNameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are watched, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (EditText) bindings[2]
        , (bindings[1] != null) ? CommonTitleBarBinding.bind((View) bindings[1]) : null
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links this binding to the root view so the framework can find it from the view later.
    setRootTag(root);
    // Runs after the field initializer has set every dirty bit, replacing them with 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only dirty bit. No view reads vm, so executeBindings only clears the flags.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from invalidateAll until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any other variable id leaves the binding unchanged, and the method returns false.
      if (BR.vm == variableId) {
        setVm((SetGroupNameViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable SetGroupNameViewModel Vm) {
    // Only stores the model: no view reads it.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
