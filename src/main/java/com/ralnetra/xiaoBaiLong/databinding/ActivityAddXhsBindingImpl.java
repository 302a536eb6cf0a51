/*
 * Binds the activity_add_xhs layout. The public constructor has mapBindings walk the inflated tree
 * once and collect the root and the seventeen views listed in sViewsWithIds into an array indexed
 * by slot. The private constructor then casts them into ActivityAddXhsBinding's fields. After that
 * only a pending-rebind flag changes: invalidateAll sets it and schedules a pass, executeBindings
 * clears it and writes to no view, and hasPendingBindings reports it.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Binding for activity_add_xhs. It has no variables, so its only state is one dirty bit.
 */
public class ActivityAddXhsBindingImpl extends ActivityAddXhsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root and the ids fill slots 1 to 17, in layout order. The mapBindings size
        // of 18 therefore covers them all.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its array slot; for example aak_et_address_detail lands in
        // bindings[13] and is the first view argument the parent receives.
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.aro_iv_back, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.aak_rl_xhs_type_layout, 4);
        sViewsWithIds.put(R.id.aak_tv_xhs_type, 5);
        sViewsWithIds.put(R.id.aak_rl_sel_customer_type_layout, 6);
        sViewsWithIds.put(R.id.aak_et_xhs_name, 7);
        sViewsWithIds.put(R.id.aax_iv_clear_name, 8);
        sViewsWithIds.put(R.id.aak_et_name, 9);
        sViewsWithIds.put(R.id.aak_et_phone, 10);
        sViewsWithIds.put(R.id.aak_tv_address, 11);
        sViewsWithIds.put(R.id.aak_tv_map, 12);
        sViewsWithIds.put(R.id.aak_et_address_detail, 13);
        sViewsWithIds.put(R.id.aak_et_remark, 14);
        sViewsWithIds.put(R.id.aak_recyclerview, 15);
        sViewsWithIds.put(R.id.aak_ll_save_layout, 16);
        sViewsWithIds.put(R.id.aak_tv_save, 17);
    }

    public ActivityAddXhsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 must stay one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The views are passed in alphabetical order of the parent's field names, so bindings[13]
     * comes first and bindings[3] for textView comes last; a view of another class at any id
     * throws ClassCastException on its cast.
     */
    private ActivityAddXhsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) clears the root's plain tag; setRootTag then attaches this binding to the
        // root so a later bind of that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set the flag to all ones, replaces it with the
        // single bit and schedules the first pass.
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
        // Accepts every variableId without storing anything, so the caller always gets true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; after it hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
