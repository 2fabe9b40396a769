/*
 * Connects a LanguageItemVo to one language row: the name text shows viewModel.info.name and the
 * check mark's visibility follows viewModel.selected. Changes are recorded as dirty bits under the
 * object's lock, and the library later calls executeBindings, which takes and clears the bits and
 * updates only the views they concern. The selected ObservableBoolean is watched as local field 0,
 * so flipping it marks bit 0x1 and only the check mark is updated.
 */
package com.pritetor.wqliao.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pritetor.wqliao.im.BR;
import com.pritetor.wqliao.im.vo.LanguageItemVo;
import com.pritetor.wqliao.model.LanguageInfo;

import app.binding.ViewBindingAdapters;

public class LanguageItemBindingImpl extends LanguageItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every slot is found by tag: 0 the root, 1 the name and 2 the check mark.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LanguageItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LanguageItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 observed field: 0 viewModel.selected.
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Once the views are held in fields, the tags used to find them are no longer needed, so they
    // are cleared.
    this.mboundView0.setTag(null);
    this.tvCheck.setTag(null);
    this.tvLanguageName.setTag(null);
    setRootTag(root);
    // This marks everything dirty so the first pass fills both views even before a view model is
    // set: with a null viewModel the name becomes null and the check mark gets false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Dirty bits: 0x1 selected, 0x2 viewModel and 0x4 all.
        mDirtyFlags = 0x4L;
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
      // Only BR.viewModel is accepted; any other id returns false so the caller knows this layout
      // has no such variable.
      if (BR.viewModel == variableId) {
        setViewModel((LanguageItemVo) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LanguageItemVo ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is included in both masks used by executeBindings, so a new view model refreshes
      // the name, re-reads selected and moves the observer to it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
    // ObservableBoolean.set notifies with id 0 (BR._all), so each change of selected marks 0x1;
    // other ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The bits are copied and cleared under the lock, so a change that arrives while the views
      // update is kept for the next pass.
      mDirtyFlags = 0;
    }
    LanguageItemVo viewModel = mViewModel;
    LanguageInfo viewModelInfo = null;
    String viewModelInfoName = null;
    ObservableBoolean viewModelSelected = null;
    boolean viewModelSelectedGet = false;

    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
              // read viewModel.info
              viewModelInfo = viewModel.getInfo();
            }
            if (viewModelInfo != null) {
              // read viewModel.info.name
              viewModelInfoName = viewModelInfo.name;
            }
        }
        if (viewModel != null) {
          // read viewModel.selected
          viewModelSelected = viewModel.getSelected();
        }
        // This moves the observer to the current selected object, or drops it when that is null,
        // so a replaced view model's flag no longer triggers updates.
        updateRegistration(0, viewModelSelected);
        if (viewModelSelected != null) {
          // read viewModel.selected.get()
          viewModelSelectedGet = viewModelSelected.get();
        }
    }

    // Example: only selected flipped, so dirty is 0x1; 0x1 & 0x6 is 0 and the name is left alone,
    // while 0x1 & 0x7 is set and the check mark is updated.
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.tvLanguageName, viewModelInfoName);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        ViewBindingAdapters.setVisibleFlag(this.tvCheck, viewModelSelectedGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
