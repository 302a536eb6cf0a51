/*
 * Binds activity_receiving_goods, a layout with no variables or expressions. The public
 * constructor has mapBindings walk the root and collect the 28 id-bearing views into a 29-slot
 * array. The private constructor casts them into the parent's fields, and invalidateAll sets one
 * dirty bit and requests a rebind. executeBindings then only clears that bit, so
 * hasPendingBindings is true only between an invalidation and the next pass.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Binding for activity_receiving_goods. It has no variables, so its only state is one dirty bit.
 */
public class ActivityReceivingGoodsBindingImpl extends ActivityReceivingGoodsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 28 in layout order, from aro_iv_back at 1 to iowm_tv_receiving_order
        // at 28. Slot 0 belongs to the root, so the array passed below has 29 entries. Adding an
        // id needs a new slot, a larger size and a matching parent parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aro_iv_back, 1);
        sViewsWithIds.put(R.id.awrod_tv_title, 2);
        sViewsWithIds.put(R.id.arg_rl_address_parent_layout, 3);
        sViewsWithIds.put(R.id.arg_ll_add_mail_layout, 4);
        sViewsWithIds.put(R.id.tv_choose_contact, 5);
        sViewsWithIds.put(R.id.arg_ll_custorm_info_layout, 6);
        sViewsWithIds.put(R.id.akd_tv_title, 7);
        sViewsWithIds.put(R.id.ims_tv_hysp, 8);
        sViewsWithIds.put(R.id.ims_iv_xhs_type, 9);
        sViewsWithIds.put(R.id.iowm_tv_mail_customer, 10);
        sViewsWithIds.put(R.id.iowm_tv_phone, 11);
        sViewsWithIds.put(R.id.arg_fl_address_layout, 12);
        sViewsWithIds.put(R.id.arg_tv_address, 13);
        sViewsWithIds.put(R.id.aak_rl_associative_grid_layout, 14);
        sViewsWithIds.put(R.id.aak_tv_associative_grid, 15);
        sViewsWithIds.put(R.id.aak_rl_zz_name_layout, 16);
        sViewsWithIds.put(R.id.aak_tv_zz_name, 17);
        sViewsWithIds.put(R.id.aak_rl_surplus_money_layout, 18);
        sViewsWithIds.put(R.id.aak_tv_surplus_money, 19);
        sViewsWithIds.put(R.id.arg_ll_add_pl_layout, 20);
        sViewsWithIds.put(R.id.arg_ll_add_item, 21);
        sViewsWithIds.put(R.id.arg_ll_del_item, 22);
        sViewsWithIds.put(R.id.arg_tv_del_text, 23);
        sViewsWithIds.put(R.id.arg_et_remark, 24);
        sViewsWithIds.put(R.id.aak_recyclerview, 25);
        sViewsWithIds.put(R.id.arg_tv_count, 26);
        sViewsWithIds.put(R.id.arg_tv_total, 27);
        sViewsWithIds.put(R.id.iowm_tv_receiving_order, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReceivingGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityReceivingGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's parameter list, sorted by name, so the slots appear shuffled:
        // aak_recyclerview from slot 25 comes first and tv_choose_contact from slot 5 last. A slot
        // put in the wrong position fails on its cast if the types differ, or lands silently in
        // the wrong field if they match.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[24]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            );
        // The root LinearLayout has no id entry and no public field, so it is kept here from slot
        // 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Its lookup tag is cleared only after mapBindings has read it, and setRootTag then ties
        // this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first rebind pass run executeBindings, even though nothing else
        // changes.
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
     * Every id is accepted and ignored, since there are no variables to store.
     */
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
