/*
 * Builds the ActivityCreditVerificationMoreBinding for an inflated
 * activity_credit_verification_more tree. mapBindings gathers the root and six id'd views, among
 * them a SmartRefreshLayout and a RecyclerView, into slots, and the private constructor casts them
 * into the parent's fields. After that only a pending-rebind flag changes: invalidateAll sets it
 * and executeBindings clears it.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Binding for activity_credit_verification_more. It has no variables, so its only state is one dirty bit.
 */
public class ActivityCreditVerificationMoreBindingImpl extends ActivityCreditVerificationMoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root and the ids fill slots 1 to 6, in layout order. The mapBindings size
        // of 7 therefore covers them all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.aro_iv_back, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.aro_recycler, 5);
        // empty_data_layout, slot 6, is handed over as a plain View, so any view class at that id
        // passes the cast.
        sViewsWithIds.put(R.id.empty_data_layout, 6);
    }

    public ActivityCreditVerificationMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one above the highest slot, empty_data_layout at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Views are passed sorted by id name, so slot 2 (aro_iv_back) and slot 5 (aro_recycler) come
     * first and slot 3 (textView) comes last. refreshLayout must be a SmartRefreshLayout, or its
     * cast throws ClassCastException.
     */
    private ActivityCreditVerificationMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root so a later bind of that view finds this
        // instance instead of creating another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag counts as pending, including the all-ones initial value.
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
        return variableSet;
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
