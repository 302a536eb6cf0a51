/*
 * Concrete binding for the activity_order_success layout, which has no variables and no
 * expressions. Its only work is to sort the inflated views into slots and hand them to the parent
 * constructor. mapBindings fills ten slots: the RelativeLayout root at 0 and the nine views listed
 * by id at 1 to 9. The dirty flag only records that a first binding pass is pending.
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

public class ActivityOrderSuccessBindingImpl extends ActivityOrderSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id's number is its slot index, and the constructor's casts rely on it; for example,
        // aos_back at 8 becomes the first argument, aosBack.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ap_iv_, 1);
        sViewsWithIds.put(R.id.aos_tv_title, 2);
        sViewsWithIds.put(R.id.iowm_rl_shou_layout, 3);
        sViewsWithIds.put(R.id.iowm_rl_zfb_shou_layout, 4);
        sViewsWithIds.put(R.id.iowm_rl_transfer_accounts_layout, 5);
        sViewsWithIds.put(R.id.iowm_rl_shou_balance_layout, 6);
        sViewsWithIds.put(R.id.iowm_rl_fu_layout, 7);
        sViewsWithIds.put(R.id.aos_back, 8);
        sViewsWithIds.put(R.id.ics_tv_title, 9);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityOrderSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityOrderSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests the pass that clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
        // Returns true for every id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flag lets hasPendingBindings report false
            // after the first pass.
            mDirtyFlags = 0;
        }
    }
}
