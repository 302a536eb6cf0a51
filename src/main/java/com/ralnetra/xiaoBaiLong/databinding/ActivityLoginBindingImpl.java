/*
 * Maps the inflated views into ten slots and keeps them in step with the view model through a
 * six-bit dirty mask. onFieldChange sets bits 0x1 to 0x4 when one of the three live data fields
 * changes, the presenter and vm setters set 0x8 and 0x10, and invalidateAll sets 0x20.
 * executeBindings takes and clears the mask under the lock. It then re-reads only the live data
 * the set bits call for, re-registers each one as an observed field, and writes the views. The two
 * text watchers carry edits back into the view model, and the three click callbacks all end in
 * _internalCallbackOnClick.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralnetra.vm.LoginViewModule;
import com.ralnetra.xiaoBaiLong.R;
import com.ralnetra.xiaoBaiLong.generated.callback.OnClickListener;

/**
 * Binding for activity_login. The two inputs are bound both ways to vm.mobile and vm.code, and
 * vm.status (code sent) switches the screen from the phone step to the code step. Clicks on the
 * back icon, the resend text and the bottom button go to the presenter.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 are the tagged views; the two ids below need no binding expression.
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no expression get the slots after the tagged ones. Slots 8 and 9,
        // plus root slot 0, make the size of 10 passed to mapBindings.
        sViewsWithIds.put(R.id.constraintLayout, 8);
        sViewsWithIds.put(R.id.textView3, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextTextPersonNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the mobile EditText changes, through the watcher that executeBindings
        // installs. With no vm, or no mobile live data, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of vm.mobile: what was typed goes back into the live data.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextTextPersonName);
            LoginViewModule vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmMobile = vm.getMobile();
                if (vmMobile != null) {
                    vmMobile.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.code.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            LoginViewModule vm = mVm;
            if (vm != null) {
                MutableLiveData<String> vmCode = vm.getCode();
                if (vmCode != null) {
                    vmCode.setValue(callbackArg_0);
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: vm.status, vm.mobile and vm.code.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Each bound view's layout tag is cleared once its reference is held. setRootTag then
        // stores this binding on the root view.
        this.editTextTextPersonName.setTag(null);
        this.imageView2.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.radioBottom.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Runs after the callbacks exist, because the full pass it schedules is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone makes the next pass do everything. Every mask in executeBindings
                // (0x37, 0x31, 0x32, 0x34) contains 0x20, so all three fields are read and all
                // views written.
                mDirtyFlags = 0x20L;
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
        // Returns false for any id other than presenter or vm, so a caller can tell an unknown
        // variable from one that was set.
        if (com.ralnetra.xiaoBaiLong.BR.presenter == variableId) {
            setPresenter((com.ralnetra.view.base.Presenter) variable);
        }
        else if (com.ralnetra.xiaoBaiLong.BR.vm == variableId) {
            setVm((com.ralnetra.vm.LoginViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.ralnetra.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings contains 0x8, so a new presenter changes no view. Clicks
            // still reach it, because _internalCallbackOnClick reads mPresenter at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.ralnetra.xiaoBaiLong.BR.presenter);
        super.requestRebind();
    }
    public void setVm(@Nullable com.ralnetra.vm.LoginViewModule Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in masks 0x31, 0x32 and 0x34, so a new vm re-reads all three live data
            // fields and moves the observers onto them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.ralnetra.xiaoBaiLong.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bits 0x1, 0x2 and 0x4 mark vm.status, vm.mobile and vm.code.
        if (fieldId != com.ralnetra.xiaoBaiLong.BR._all) {
            return false;
        }
        synchronized(this) {
            switch (localFieldId) {
                case 0 :
                    mDirtyFlags |= 0x1L;
                    return true;
                case 1 :
                    mDirtyFlags |= 0x2L;
                    return true;
                case 2 :
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        // A localFieldId outside 0 to 2 is not one this binding registered, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask in one locked step means a change during the pass sets
            // fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnetra.vm.LoginViewModule vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMobile = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
        boolean statusValue = false;
        java.lang.String mobileValue = null;
        java.lang.String codeValue = null;

        // Example: after vm.mobile changes, only 0x2 is set. 0x37 passes and 0x32 matches, but
        // 0x31 and 0x34 do not. Only the mobile text is read and written, and statusValue stays
        // false without touching the status views.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    if (vm != null) {
                        vmStatus = vm.getStatus();
                    }
                    // Runs even when vmStatus is null, so slot 0 always ends up watching the
                    // current vm's status and nothing older.
                    updateLiveDataRegistration(0, vmStatus);
                    if (vmStatus != null) {
                        // safeUnbox turns a null Boolean into false, so an unset status shows the
                        // phone step.
                        statusValue = androidx.databinding.ViewDataBinding.safeUnbox(vmStatus.getValue());
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (vm != null) {
                        vmMobile = vm.getMobile();
                    }
                    updateLiveDataRegistration(1, vmMobile);
                    if (vmMobile != null) {
                        mobileValue = vmMobile.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (vm != null) {
                        vmCode = vm.getCode();
                    }
                    updateLiveDataRegistration(2, vmCode);
                    if (vmCode != null) {
                        codeValue = vmCode.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // vm.status ? code step : phone step
            this.imageView2.setVisibility(statusValue ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            this.mboundView2.setText(statusValue ? "输入验证码" : "手机号登录");
            // In the code step the mobile field is GONE and the code row is VISIBLE, so only one
            // input takes space. The icon uses INVISIBLE instead, which keeps its space in the
            // phone step.
            this.editTextTextPersonName.setVisibility(statusValue ? android.view.View.GONE : android.view.View.VISIBLE);
            this.mboundView4.setVisibility(statusValue ? android.view.View.VISIBLE : android.view.View.GONE);
            this.radioBottom.setText(statusValue ? "登录" : "获取验证码");
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text already matches. That
            // keeps the inverse watcher from echoing the same value back into vm.mobile.
            TextViewBindingAdapter.setText(this.editTextTextPersonName, mobileValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, codeValue);
        }
        // Only invalidateAll sets 0x20, so listeners and watchers are installed on a full pass and
        // never on a field or variable change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.imageView2.setOnClickListener(mCallback1);
            this.textView5.setOnClickListener(mCallback2);
            this.radioBottom.setOnClickListener(mCallback3);
            // setTextWatcher swaps out the watcher it installed earlier on this view, so a
            // repeated invalidate does not stack watchers.
            TextViewBindingAdapter.setTextWatcher(this.editTextTextPersonName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextTextPersonNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every source calls presenter.onClick(view); clicks before a presenter is set are ignored.
        com.ralnetra.view.base.Presenter presenter = mPresenter;
        // The sourceId is not used, so all three sources hand the clicked view to the same
        // presenter method.
        if (presenter != null) {
            presenter.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
