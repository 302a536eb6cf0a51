/*
 * Concrete binding for activity_wallet_recharge: it finds its views once and then has no values to
 * push into them. The static sViewsWithIds table maps each view id to a slot in the array that
 * mapBindings fills from the root. The constructor casts each slot into the base class fields and
 * keeps slot 0 as the root RelativeLayout. The layout declares no variables or observed fields, so
 * the binding hooks only set, report or clear mDirtyFlags. That field starts with every bit set,
 * and invalidateAll then narrows it to one bit.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

public class ActivityWalletRechargeBindingImpl extends ActivityWalletRechargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no include entries to resolve.
        sIncludes = null;
        // Slots 1 to 16 index the array that mapBindings returns. Slot 0 is left for the root,
        // which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.aro_iv_back, 3);
        sViewsWithIds.put(R.id.ibi_layout, 4);
        sViewsWithIds.put(R.id.iwb_iv_icon, 5);
        sViewsWithIds.put(R.id.iwb_ll_title_layout, 6);
        sViewsWithIds.put(R.id.iwb_tv_title, 7);
        sViewsWithIds.put(R.id.iwb_tv_quota_text, 8);
        sViewsWithIds.put(R.id.iwb_tv_bank_num, 9);
        sViewsWithIds.put(R.id.tv_text_title, 10);
        sViewsWithIds.put(R.id.awr_tv_symbol, 11);
        sViewsWithIds.put(R.id.awr_et_money, 12);
        sViewsWithIds.put(R.id.awr_tv_recharge, 13);
        sViewsWithIds.put(R.id.awr_tv_withdraw, 14);
        sViewsWithIds.put(R.id.tv_tints, 15);
        sViewsWithIds.put(R.id.tv_tips, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityWalletRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root in slot 0 plus the 16 slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityWalletRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing in this layout is observed. Each slot is cast to the
        // matching constructor parameter type, for example slot 14 to CountDownButton for
        // awrTvWithdraw, so a table entry and its cast must agree.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (com.white.countdownbutton.CountDownButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.ralnetra.view.widget.CircleImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then stores this binding on the root
        // view, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, one bit stands for all pending work.
                mDirtyFlags = 0x1L;
        }
        // Done outside the lock, so the scheduled pass can take the same monitor in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flags; no view values are written, because none are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
