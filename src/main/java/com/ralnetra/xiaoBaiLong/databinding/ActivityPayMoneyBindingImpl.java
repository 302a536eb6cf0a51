/*
 * Binds the activity_pay_money layout, which has no binding expressions. mapBindings fills an
 * 18-slot array from the root and 17 ids, and the private constructor casts each slot into the
 * parent's typed fields. invalidateAll then sets the single dirty bit and asks for a rebind.
 * executeBindings only clears that bit, so hasPendingBindings is true just between an invalidation
 * and the next rebind.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Binding for activity_pay_money. The root RelativeLayout is itself the apmRlParent field, so it
 * takes slot 0 and is found by its layout tag. There are no variables.
 */
public class ActivityPayMoneyBindingImpl extends ActivityPayMoneyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 17 in layout order. Slot 0 is kept for the root, which has no entry
        // here, and that gives the array size of 18 passed below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.aro_iv_back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.apm_ll_pay_bg, 4);
        sViewsWithIds.put(R.id.apm_tv_title, 5);
        sViewsWithIds.put(R.id.apm_ll_fu_num_layout, 6);
        sViewsWithIds.put(R.id.apm_tv_num, 7);
        sViewsWithIds.put(R.id.apm_tv_price, 8);
        sViewsWithIds.put(R.id.apm_iv_code, 9);
        sViewsWithIds.put(R.id.apm_ll_fu_syre_layout, 10);
        sViewsWithIds.put(R.id.apm_tv_icon_success, 11);
        sViewsWithIds.put(R.id.apm_tv_payee_title, 12);
        sViewsWithIds.put(R.id.apm_tv_payee_phone, 13);
        sViewsWithIds.put(R.id.apm_tv_sure_price, 14);
        sViewsWithIds.put(R.id.apm_ll_shou_syre_layout, 15);
        sViewsWithIds.put(R.id.apm_tv_shou_sure_price, 16);
        sViewsWithIds.put(R.id.apm_tv_sure_pay, 17);
    }
    // views

    public ActivityPayMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPayMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order rather than slot order. The
        // first is slot 9, and the root from slot 0 is sixth, so it becomes apmRlParent. Because
        // the root is held in that field, this class keeps no separate root view field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root's lookup tag can be cleared only after mapBindings has used it. From then on
        // the root carries this binding instead, through setRootTag.
        this.apmRlParent.setTag(null);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and stores nothing, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * 0 local fields were passed to the parent, so no observable is registered and this never
     * requests a rebind.
     */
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
