/*
 * Keeps the login form in step with a LoginViewModel through a bit mask of pending changes. Three
 * model values are observed: the agreed flag, the phone text and the company info. Each of their
 * change callbacks, and each replacement of the model, ORs a bit into mDirtyFlags and schedules a
 * rebind. executeBindings then takes a snapshot of the mask and re-reads only the groups whose
 * bits are set. It also re-subscribes to whatever observables the current model returns and writes
 * text and visibility into the views. Access to the mask is synchronized, because change callbacks
 * and the rebind pass need not run on the same thread.
 */
package com.pritetor.wqliao.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.BR;
import com.pritetor.wqliao.im.widget.CountDownTextView;
import com.pritetor.wqliao.login.LoginViewModel;
import com.pritetor.wqliao.model.CompanyServerInfo;
import com.dalvetia.im.kit.databinding.CommonTitleBarBinding;
import app.binding.ViewBindingAdapters;

public class LoginFragmentBindingImpl extends LoginFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These views have ids but no binding expressions, so they are found by id and put in slots 9
    // to 18 of the bindings array. Slots 0 to 8 hold the views that the layout tags for binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.subtitle_text, 9);
    sViewsWithIds.put(R.id.version_text, 10);
    sViewsWithIds.put(R.id.password_edit, 11);
    sViewsWithIds.put(R.id.code_edit, 12);
    sViewsWithIds.put(R.id.count_down_text, 13);
    sViewsWithIds.put(R.id.title_text, 14);
    sViewsWithIds.put(R.id.form_container, 15);
    sViewsWithIds.put(R.id.agree_check_box, 16);
    sViewsWithIds.put(R.id.footer_text, 17);
    sViewsWithIds.put(R.id.submit_button, 18);
  }
  // views
  @Nullable
  private final CommonTitleBarBinding mboundView8;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView5;
  @NonNull
  private final LinearLayout mboundView6;

  public LoginFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nineteen slots cover the tagged views 0 to 8 plus the ten id-only views listed above.
    // sIncludes is null, so the included title bar in slot 8 is bound by hand in the second
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The value 3 is the number of observed model fields: local ids 0, 1 and 2 in onFieldChange.
    super(bindingComponent, root, 3
        , (CountDownTextView) bindings[13]
        , (CheckBox) bindings[16]
        , (EditText) bindings[4]
        , (TextInputEditText) bindings[11]
        , (TextInputEditText) bindings[12]
        , (Button) bindings[18]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[14]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[1]
        , (TextView) bindings[17]
        , (TextView) bindings[10]
        );
    // Clears the binding tag that mapBindings used to locate the view, so the view's tag is free
    // again after mapping.
    this.phoneEdit.setTag(null);
    Object includedView8 = bindings[8];
    // The included title bar is optional here: if slot 8 is empty, mboundView8 stays null.
    this.mboundView8 = includedView8 != null ? CommonTitleBarBinding.bind((View) includedView8) : null;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.companyCodeText.setTag(null);
    this.companyNameText.setTag(null);
    this.switchText.setTag(null);
    this.tipText.setTag(null);
    setRootTag(root);
    // The all-ones field initializer is replaced here by 0x10, so the first executeBindings pass
    // refreshes every expression.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit. It is part of each group mask (0x19, 0x1a, 0x1c), so
        // setting it alone re-reads all three groups.
        mDirtyFlags = 0x10L;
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
      // Only BR.viewModel is accepted. Any other id returns false, which tells the caller that
      // this layout has no such variable.
      if (BR.viewModel == variableId) {
        setViewModel((LoginViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 also sits in every group mask, so a new model (including null) makes all of its
      // values be read again.
      mDirtyFlags |= 0x8L;
    }
    // Notifies observers of this binding's viewModel property before the views themselves are
    // rebound.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
    // executeBindings: 0 for agreed, 1 for phone, 2 for company info. A true return tells the base
    // class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeAgreed((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangePhone((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeCompanyInfo((LiveData<CompanyServerInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAgreed(ObservableBoolean ViewModelAgreed, int fieldId) {
    // Only a whole-value change (BR._all, which ObservableBoolean.set sends) sets a dirty bit.
    // Notifications for any other property id are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePhone(ObservableField<String> ViewModelPhone, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCompanyInfo(LiveData<CompanyServerInfo> ViewModelCompanyInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and cleared under the lock, so a change that arrives during this pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelPhoneGet = null;
    LoginViewModel viewModel = mViewModel;
    String switchTextString = null;
    LiveData<CompanyServerInfo> viewModelCompanyInfo = null;
    boolean boolViewModelAgreedGet = false;
    String tipTextString = null;
    CompanyServerInfo viewModelCompanyInfoGetValue = null;
    String viewModelCompanyName = null;
    ObservableField<String> viewModelPhone = null;
    String companyCodeTextString = null;
    ObservableBoolean viewModelAgreed = null;
    String viewModelCompanyCode = null;

    // 0x1f covers the five request bits. If none is set, the block below is skipped and the
    // variables keep their null or false defaults.
    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x19 = agreed (0x1) | model replaced (0x8) | full refresh (0x10). For example, a change
        // to the phone alone (0x2) does not enter this block.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
              // read viewModel.agreed
              viewModelAgreed = viewModel.getAgreed();
            }
            // Moves the slot-0 subscription to the current model's agreed observable. If no
            // observable is available, the slot is unsubscribed.
            updateRegistration(0, viewModelAgreed);


            if (viewModelAgreed != null) {
              // read viewModel.agreed.get()
              boolViewModelAgreedGet = viewModelAgreed.get();
            }
            // Records in the local copy which branch the agreed value took: 0x40 and 0x100 when
            // true, 0x20 and 0x80 when false.
            if((dirtyFlags & 0x19L) != 0) {
              if(boolViewModelAgreedGet) {
                      dirtyFlags |= 0x40L;
                      dirtyFlags |= 0x100L;
              }
              else {
                      dirtyFlags |= 0x20L;
                      dirtyFlags |= 0x80L;
              }
            }


            // A null model or a null agreed observable leaves the flag false, so the "off" switch
            // and tip strings are shown.
            switchTextString = switchText.getResources().getString(boolViewModelAgreedGet ? R.string.login_switch_on : R.string.login_switch_off);
            tipTextString = ((boolViewModelAgreedGet) ? (tipText.getResources().getString(R.string.login_tip_on)) : (tipText.getResources().getString(R.string.login_tip_off)));
        }
        // 0x1a = phone (0x2) | 0x8 | 0x10. A null model or null observable leaves
        // viewModelPhoneGet null, and that null is then passed to setText.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
              // read viewModel.phone
              viewModelPhone = viewModel.getPhone();
            }
            updateRegistration(1, viewModelPhone);


            if (viewModelPhone != null) {
              // read viewModel.phone.get()
              viewModelPhoneGet = viewModelPhone.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
              // read viewModel.companyInfo
              viewModelCompanyInfo = viewModel.getCompanyInfo();
            }
            // LiveData goes through a separate registration path; whether it is actually observed
            // depends on the lifecycle owner set on this binding.
            updateLiveDataRegistration(2, viewModelCompanyInfo);


            if (viewModelCompanyInfo != null) {
              // read viewModel.companyInfo.getValue()
              viewModelCompanyInfoGetValue = viewModelCompanyInfo.getValue();
            }


            // Both the code and the name stay null when the LiveData has no value yet.
            if (viewModelCompanyInfoGetValue != null) {
              // read viewModel.companyInfo.getValue().companyCode
              viewModelCompanyCode = viewModelCompanyInfoGetValue.companyCode;
              // read viewModel.companyInfo.getValue().companyName
              viewModelCompanyName = viewModelCompanyInfoGetValue.companyName;
            }


            // The format string is applied even when viewModelCompanyCode is null, so it then
            // receives a null argument.
            companyCodeTextString = companyCodeText.getResources().getString(R.string.company_code_format, viewModelCompanyCode);
        }
    }

    // Each write below is guarded by the same mask as its read above, so views in groups that are
    // not dirty keep their current content.
    if ((dirtyFlags & 0x1aL) != 0) {
        TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // Both containers receive the same agreed flag; ViewBindingAdapters decides how each
        // adapter maps that flag to a visibility.
        ViewBindingAdapters.setGoneGroup(this.mboundView5, boolViewModelAgreedGet);
        ViewBindingAdapters.setVisibleFlag(this.mboundView6, boolViewModelAgreedGet);
        TextViewBindingAdapter.setText(this.switchText, switchTextString);
        TextViewBindingAdapter.setText(this.tipText, tipTextString);
    }
    // companyNameText receives the raw name, so it is given null when no company info is
    // available.
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.companyCodeText, companyCodeTextString);
        TextViewBindingAdapter.setText(this.companyNameText, viewModelCompanyName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
