/*
 * Builds the concrete binding for activity_add_kh. mapBindings walks the root view and puts each
 * view with an id from sViewsWithIds into a 45-slot array, and the private constructor casts each
 * slot and passes it to ActivityAddKhBinding. There are no variables and no observed fields. As a
 * result, setVariable, onFieldChange and executeBindings change no views, and executeBindings only
 * clears mDirtyFlags. Every read or write of mDirtyFlags happens under this object's lock. The
 * constructor ends with invalidateAll, which sets the flag, so hasPendingBindings stays true until
 * executeBindings runs.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.xiaoBaiLong.R;

public class ActivityAddKhBindingImpl extends ActivityAddKhBinding  {

    /**
     * This is null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table maps each view id to a slot index in the bindings array, from 1 to 44. For
        // example, R.id.aak_et_account_name maps to 37, and the constructor casts bindings[37] to
        // EditText and passes it as the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.aro_iv_back, 3);
        sViewsWithIds.put(R.id.aak_rl_sel_customer_type_layout, 4);
        sViewsWithIds.put(R.id.aak_tv_sel_customer_type, 5);
        sViewsWithIds.put(R.id.rl_customer_name, 6);
        sViewsWithIds.put(R.id.aak_et_customer_name, 7);
        sViewsWithIds.put(R.id.aak_rl_shop_name_layout, 8);
        sViewsWithIds.put(R.id.aak_et_shop_name, 9);
        sViewsWithIds.put(R.id.tv_name_title, 10);
        sViewsWithIds.put(R.id.aak_et_contacts_name, 11);
        sViewsWithIds.put(R.id.rl_sex, 12);
        sViewsWithIds.put(R.id.aak_ll_nan_layout, 13);
        sViewsWithIds.put(R.id.aak_iv_sex_nan, 14);
        sViewsWithIds.put(R.id.aak_tv_sex_nan, 15);
        sViewsWithIds.put(R.id.aak_ll_nv_layout, 16);
        sViewsWithIds.put(R.id.aak_iv_sex_nv, 17);
        sViewsWithIds.put(R.id.aak_tv_sex_nv, 18);
        sViewsWithIds.put(R.id.aak_et_phone, 19);
        sViewsWithIds.put(R.id.aak_tv_address, 20);
        sViewsWithIds.put(R.id.aak_tv_map, 21);
        sViewsWithIds.put(R.id.rl_address_details, 22);
        sViewsWithIds.put(R.id.aak_et_address_detail, 23);
        sViewsWithIds.put(R.id.aak_rl_advance_payment_layout, 24);
        sViewsWithIds.put(R.id.aak_et_advance_payment, 25);
        sViewsWithIds.put(R.id.aak_rl_associative_grid_layout, 26);
        sViewsWithIds.put(R.id.aak_tv_associative_grid, 27);
        sViewsWithIds.put(R.id.aak_rl_contract_category_layout, 28);
        sViewsWithIds.put(R.id.aak_tv_contract_category, 29);
        sViewsWithIds.put(R.id.aak_view_center_line, 30);
        sViewsWithIds.put(R.id.aak_tv_category_price, 31);
        sViewsWithIds.put(R.id.aak_tv_category_price_unit, 32);
        sViewsWithIds.put(R.id.rl_recovery_time, 33);
        sViewsWithIds.put(R.id.aak_et_recovery_time, 34);
        sViewsWithIds.put(R.id.aak_et_remark, 35);
        sViewsWithIds.put(R.id.rl_account_name, 36);
        sViewsWithIds.put(R.id.aak_et_account_name, 37);
        sViewsWithIds.put(R.id.rl_bank_name, 38);
        sViewsWithIds.put(R.id.aak_et_bank_name, 39);
        sViewsWithIds.put(R.id.rl_visit_time, 40);
        sViewsWithIds.put(R.id.aak_et_visit_time, 41);
        sViewsWithIds.put(R.id.aak_recyclerview, 42);
        sViewsWithIds.put(R.id.aak_ll_save_layout, 43);
        sViewsWithIds.put(R.id.aak_tv_save, 44);
    }
    /**
     * Holds slot 0 of the mapped array, which no id in sViewsWithIds uses, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAddKhBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the array size, slots 0 to 44. Any new entry in sViewsWithIds beyond 44 needs this
        // count raised, or mapBindings has no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityAddKhBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. Each cast below
        // must line up with the parameter at the same position in the parent constructor.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[39]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[35]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[41]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the slot-0 view once mapBindings has read the tags it needs.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups from that view find this instance
        // instead of building another.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit 0x1, then
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this binding uses, because it has no variables that need
                // bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind never holds this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means an invalidation that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id, including those in BR, is reported as set, and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a rebind does here. No view is updated, and afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
