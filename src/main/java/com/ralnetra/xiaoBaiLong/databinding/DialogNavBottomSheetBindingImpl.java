/*
 * Binds a bottom-sheet layout of four text views to a NavigationBottomSheetDialog view model and a
 * Presenter. Three of the text views, each paired with a companion view, get their visibility from
 * the view model's isShowGD, isShowBD and isShowTx LiveData. The fourth text view only gets a
 * click listener. Setters and LiveData change callbacks set bits in mDirtyFlags and ask for a
 * rebind; executeBindings then takes and clears those bits and refreshes only the view pairs whose
 * bits are set. Clicks on all four text views pass through _internalCallbackOnClick, which hands
 * the clicked view to whatever presenter is current at that moment.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.common.ImageBindingAdapter;

/**
 * Implements the click Listener interface so each of the four OnClickListener objects built in the
 * constructor calls back into _internalCallbackOnClick with its own numeric id.
 */
public class DialogNavBottomSheetBindingImpl extends DialogNavBottomSheetBinding implements com.ralnetra.xiaoBaiLong.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings is given no included layouts and no id-only views to
     * collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView2, mboundView4 and mboundView6 share a visibility value with textView435,
     * textView436 and textView437 respectively.
     */
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView6;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Ids passed at construction: mCallback4 is 1 (textView435), mCallback5 is 2 (textView436),
     * mCallback6 is 3 (textView437), mCallback7 is 4 (textView438).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public DialogNavBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array; the private constructor reads indices 0 through 7
        // from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogNavBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the LiveData slot ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange; the odd indices 1, 3, 5 and 7 are the text
        // views handed to the superclass.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to locate views during mapping are cleared, and setRootTag then ties the
        // root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.textView435.setTag(null);
        this.textView436.setTag(null);
        this.textView437.setTag(null);
        this.textView438.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.ralnetra.xiaoBaiLong.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.ralnetra.xiaoBaiLong.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.ralnetra.xiaoBaiLong.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.ralnetra.xiaoBaiLong.generated.callback.OnClickListener(this, 1);
        // Runs last so the first executeBindings pass sees a full invalidation and sets both
        // visibility and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones value; since 0x20 is
                // inside every mask in executeBindings, one full pass re-reads all three LiveData
                // and re-attaches all four listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the presenter bit 0x10 on its own, even
            // though executeBindings updates no view for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the view model and id 1 the presenter; a value of the wrong type fails
        // the cast with ClassCastException, and any other id returns false without storing
        // anything.
        if (2 == variableId) {
            setVm((com.ralnetra.dialog.NavigationBottomSheetDialog) variable);
        }
        else if (1 == variableId) {
            setPresenter((com.ralnetra.view.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ralnetra.dialog.NavigationBottomSheetDialog Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is part of the masks 0x29, 0x2a and 0x2c, so a new view model makes the next
            // pass read and register all three of its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.ralnetra.view.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x10 is in none of the masks in executeBindings, so the pass after a presenter
            // change updates no views; clicks still reach the new presenter because
            // _internalCallbackOnClick reads mPresenter at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isShowBD, 1 for
        // isShowGD, 2 for isShowTx; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsShowBD((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsShowGD((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmIsShowTx((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsShowBD(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowBD, int fieldId) {
        // fieldId 0 signals that the LiveData value changed; returning true lets the base class
        // schedule a rebind, and any other fieldId leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowGD(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowGD, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowTx(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowTx, int fieldId) {
        if (fieldId == 0) {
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
            // Taking and clearing the flags under the lock means bits set while this pass runs are
            // kept for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnetra.dialog.NavigationBottomSheetDialog vm = mVm;
        com.ralnetra.view.base.Presenter presenter = mPresenter;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowBD = null;
        java.lang.Boolean vmIsShowBDGetValue = false;
        java.lang.Boolean vmIsShowTxGetValue = false;
        java.lang.Boolean vmIsShowGDGetValue = false;
        boolean safeUnboxVmIsShowBDGetValue = false;
        boolean safeUnboxVmIsShowGDGetValue = false;
        boolean safeUnboxVmIsShowTxGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowTx = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowGD = null;

        // 0x2f covers bits 0, 1, 2, 3 and 5, so a pass caused only by the presenter bit skips
        // every read. Example: isShowGD posts a value, onFieldChange sets 0x2, and only the 0x2a
        // block below runs.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                    if (vm != null) {
                        // read vm.isShowBD()
                        vmIsShowBD = vm.isShowBD();
                    }
                    // Registration runs even when the LiveData is null; a null entry drops the
                    // slot's previous observer, so LiveData of a replaced view model stop
                    // triggering rebinds.
                    updateLiveDataRegistration(0, vmIsShowBD);


                    if (vmIsShowBD != null) {
                        // read vm.isShowBD().getValue()
                        vmIsShowBDGetValue = vmIsShowBD.getValue();
                    }
                    // a null value counts as false
                    safeUnboxVmIsShowBDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsShowBDGetValue);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (vm != null) {
                        // read vm.isShowGD()
                        vmIsShowGD = vm.isShowGD();
                    }
                    updateLiveDataRegistration(1, vmIsShowGD);


                    if (vmIsShowGD != null) {
                        // read vm.isShowGD().getValue()
                        vmIsShowGDGetValue = vmIsShowGD.getValue();
                    }
                    safeUnboxVmIsShowGDGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsShowGDGetValue);
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (vm != null) {
                        // read vm.isShowTx()
                        vmIsShowTx = vm.isShowTx();
                    }
                    updateLiveDataRegistration(2, vmIsShowTx);


                    if (vmIsShowTx != null) {
                        // read vm.isShowTx().getValue()
                        vmIsShowTxGetValue = vmIsShowTx.getValue();
                    }
                    safeUnboxVmIsShowTxGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsShowTxGetValue);
            }
        }
        // With a null vm, or a LiveData holding null, safeUnbox gives false for that pair, so
        // false is what gets passed to bindVisibility.
        if ((dirtyFlags & 0x2aL) != 0) {

            ImageBindingAdapter.bindVisibility(this.mboundView2, safeUnboxVmIsShowGDGetValue);
            ImageBindingAdapter.bindVisibility(this.textView435, safeUnboxVmIsShowGDGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            ImageBindingAdapter.bindVisibility(this.mboundView4, safeUnboxVmIsShowBDGetValue);
            ImageBindingAdapter.bindVisibility(this.textView436, safeUnboxVmIsShowBDGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            ImageBindingAdapter.bindVisibility(this.mboundView6, safeUnboxVmIsShowTxGetValue);
            ImageBindingAdapter.bindVisibility(this.textView437, safeUnboxVmIsShowTxGetValue);
        }
        // Listeners are attached only on a full invalidation; textView438 gets a listener here but
        // has no visibility binding.
        if ((dirtyFlags & 0x20L) != 0) {

            this.textView435.setOnClickListener(mCallback4);
            this.textView436.setOnClickListener(mCallback5);
            this.textView437.setOnClickListener(mCallback6);
            this.textView438.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 to 4 matches textView435 to textView438; any other id does nothing, and a
        // null presenter turns the click into a no-op.
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.ralnetra.view.base.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.ralnetra.view.base.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.ralnetra.view.base.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.ralnetra.view.base.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
        return;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isShowBD()
        flag 1 (0x2L): vm.isShowGD()
        flag 2 (0x4L): vm.isShowTx()
        flag 3 (0x8L): vm
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
    flag mapping end*/
}
