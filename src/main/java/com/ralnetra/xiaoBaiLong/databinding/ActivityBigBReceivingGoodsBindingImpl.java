/*
 * Builds the ActivityBigBReceivingGoodsBinding for an inflated activity_big_b_receiving_goods
 * tree. The public constructor has mapBindings walk the tree once and drop the root and
 * twenty-four id'd views into slots. The private constructor casts each slot to its view class,
 * including a FluidLayout and a RecyclerView, and passes them to the parent as fields. After
 * construction the object just keeps a pending flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reads it.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Binding for activity_big_b_receiving_goods. It has no variables, so its only state is one dirty bit.
 */
public class ActivityBigBReceivingGoodsBindingImpl extends ActivityBigBReceivingGoodsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is the root and the ids fill slots 1 to 24, in layout order. The mapBindings size
        // of 25 therefore covers them all.
        sViewsWithIds = new android.util.SparseIntArray();
        // aro_iv_back holds slot 1 but is the nineteenth view argument to the parent, since the
        // arguments are sorted by name.
        sViewsWithIds.put(R.id.aro_iv_back, 1);
        sViewsWithIds.put(R.id.iowm_tv_mail_customer, 2);
        sViewsWithIds.put(R.id.arg_ll_custorm_info_layout, 3);
        sViewsWithIds.put(R.id.akd_tv_title, 4);
        sViewsWithIds.put(R.id.ims_tv_hysp, 5);
        sViewsWithIds.put(R.id.ims_iv_xhs_type, 6);
        sViewsWithIds.put(R.id.iowm_tv_phone, 7);
        sViewsWithIds.put(R.id.arg_fl_address_layout, 8);
        sViewsWithIds.put(R.id.arg_tv_address, 9);
        sViewsWithIds.put(R.id.aak_rl_associative_grid_layout, 10);
        // abbrg_fl_pl_layout at slot 11 is cast to com.fynn.fluidlayout.FluidLayout, so the view
        // with that id must be of that class.
        sViewsWithIds.put(R.id.abbrg_fl_pl_layout, 11);
        sViewsWithIds.put(R.id.abbrg_view_pl_line, 12);
        sViewsWithIds.put(R.id.abbrg_et_gross_profit, 13);
        sViewsWithIds.put(R.id.abbrg_iv_need, 14);
        sViewsWithIds.put(R.id.abbrg_iv_not_need, 15);
        sViewsWithIds.put(R.id.aak_rl_wg_grid_layout, 16);
        sViewsWithIds.put(R.id.aak_tv_wg_grid, 17);
        sViewsWithIds.put(R.id.aak_rl_staff_grid_layout, 18);
        sViewsWithIds.put(R.id.aak_tv_staff_grid, 19);
        sViewsWithIds.put(R.id.aak_rl_car_grid_layout, 20);
        sViewsWithIds.put(R.id.aak_tv_car_grid, 21);
        sViewsWithIds.put(R.id.arg_et_remark, 22);
        sViewsWithIds.put(R.id.aak_recyclerview, 23);
        sViewsWithIds.put(R.id.iowm_tv_receiving_order, 24);
    }

    public ActivityBigBReceivingGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 must remain one above the highest slot, iowm_tv_receiving_order at 24, so adding an
        // id means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments are sorted by id name, so aak_recyclerview from slot 23 comes first and
     * iowm_tv_receiving_order from slot 24 last. Each cast throws ClassCastException at
     * construction if the layout's view at that id has a different class.
     */
    private ActivityBigBReceivingGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[13]
            , (com.fynn.fluidlayout.FluidLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[22]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) clears the root's plain tag; setRootTag then attaches this binding to the
        // root so a later bind of that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with the single dirty bit and
        // requests the first pass.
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
            // Reads under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is accepted and ignored, so the call reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change can mark this binding dirty.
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
