/*
 * Concrete ActivityKhDetailsBinding with a RelativeLayout root. The static table gives 48 view ids
 * the slots 2 to 49, and mapBindings fills a fifty-entry array. The private constructor casts 48
 * entries into the base fields and keeps slots 0 and 1 for itself as mboundView0 and mboundView1.
 * There are no variables or observed fields, so invalidateAll sets a single dirty bit and
 * schedules a rebind, executeBindings only clears it, and setVariable and onFieldChange do
 * nothing.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.xiaoBaiLong.R;

public class ActivityKhDetailsBindingImpl extends ActivityKhDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A LinearLayout at slot 1 that has no entry in the id table; it is kept only so its tag can
     * be cleared, and being private, it is not exposed to callers.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    static {
        sIncludes = null;
        // Slots 0 and 1 are absent here because mapBindings fills them for the root and for the
        // LinearLayout kept as mboundView1, so the numbering for ids starts at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.akd_rl_not_records, 2);
        sViewsWithIds.put(R.id.constraintLayout, 3);
        sViewsWithIds.put(R.id.awrod_tv_title, 4);
        sViewsWithIds.put(R.id.aro_iv_back, 5);
        sViewsWithIds.put(R.id.akd_tv_title, 6);
        sViewsWithIds.put(R.id.ims_tv_hysp, 7);
        sViewsWithIds.put(R.id.ims_iv_xhs_type, 8);
        sViewsWithIds.put(R.id.iowm_tv_name, 9);
        sViewsWithIds.put(R.id.iowm_tv_phone, 10);
        sViewsWithIds.put(R.id.iowm_add_people, 11);
        sViewsWithIds.put(R.id.rl_location, 12);
        sViewsWithIds.put(R.id.akd_tv_address, 13);
        sViewsWithIds.put(R.id.akd_iv_map, 14);
        sViewsWithIds.put(R.id.tv_distance, 15);
        sViewsWithIds.put(R.id.tv_level, 16);
        sViewsWithIds.put(R.id.rl_business_remark, 17);
        sViewsWithIds.put(R.id.tv_business_remark_title, 18);
        sViewsWithIds.put(R.id.tv_business_remark_text, 19);
        sViewsWithIds.put(R.id.tv_account_name, 20);
        sViewsWithIds.put(R.id.tv_bank_name, 21);
        sViewsWithIds.put(R.id.rl_visit_time, 22);
        sViewsWithIds.put(R.id.tv_visit_time, 23);
        sViewsWithIds.put(R.id.akd_cd_assign_riders_layout, 24);
        sViewsWithIds.put(R.id.akd_tv_assign_riders, 25);
        sViewsWithIds.put(R.id.akd_ll_qypl, 26);
        sViewsWithIds.put(R.id.awrod_ll_shop_info, 27);
        sViewsWithIds.put(R.id.rl_appointment_time, 28);
        sViewsWithIds.put(R.id.akd_rl_appointment_time_layout, 29);
        sViewsWithIds.put(R.id.akd_tv_appointment_time, 30);
        sViewsWithIds.put(R.id.akd_rl_remark_layout, 31);
        sViewsWithIds.put(R.id.akd_remark_title, 32);
        sViewsWithIds.put(R.id.akd_remark_text, 33);
        sViewsWithIds.put(R.id.awrod_recyclerview_photo, 34);
        sViewsWithIds.put(R.id.akd_rl_advance_layout, 35);
        sViewsWithIds.put(R.id.akd_tv_advance_charge, 36);
        sViewsWithIds.put(R.id.akd_ll_add_advance_charge, 37);
        sViewsWithIds.put(R.id.ll_price_all, 38);
        sViewsWithIds.put(R.id.rv_quotation, 39);
        sViewsWithIds.put(R.id.ll_more, 40);
        sViewsWithIds.put(R.id.tv_more, 41);
        sViewsWithIds.put(R.id.iv_more, 42);
        sViewsWithIds.put(R.id.akd_tv_title_records, 43);
        sViewsWithIds.put(R.id.refreshLayout, 44);
        sViewsWithIds.put(R.id.akd_recyclerview_ransaction_records, 45);
        sViewsWithIds.put(R.id.iowm_ll_xd, 46);
        sViewsWithIds.put(R.id.iowm_tv_call, 47);
        sViewsWithIds.put(R.id.iowm_tv_distribute_leaflets, 48);
        sViewsWithIds.put(R.id.iowm_tv_receiving_order, 49);
    }

    public ActivityKhDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifty equals the two unlisted slots plus the 48 ids; the largest slot, 49, must stay
        // below this size or mapBindings would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityKhDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the base-field order, not the slot order: the first view argument is
        // bindings[24], the akd_cd_assign_riders_layout slot cast to FrameLayout. A wrong index
        // throws a ClassCastException when the types differ, or silently binds the wrong view when
        // they match.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[38]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Both mapped containers have their tags cleared after mapping; only the root then gets
        // this binding attached by setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaching the binding to root lets a later bind on the same view return this instance.
        setRootTag(root);
        // The constructor ends by marking everything dirty, so a rebind is scheduled as soon as
        // the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since there is nothing else to track; any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use when they write
            // the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist, so every id returns true and the object is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed into views; clearing the flag ends the pending state until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
