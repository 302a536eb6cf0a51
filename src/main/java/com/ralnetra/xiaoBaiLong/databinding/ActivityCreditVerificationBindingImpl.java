/*
 * Concrete binding for activity_credit_verification: it maps the layout's views into an array
 * once, casts them into the abstract parent's fields, and keeps a single dirty bit for a binding
 * pass that writes no values. invalidateAll, run from the constructor, sets the bit and asks the
 * library for a rebind, and executeBindings clears it. mDirtyFlags is only touched under this
 * object's lock.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.xiaoBaiLong.R;

public class ActivityCreditVerificationBindingImpl extends ActivityCreditVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 come from this table and slot 0 is the root, so mapBindings is asked for 10
        // entries. empty_data_layout gets slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_data_layout, 1);
        sViewsWithIds.put(R.id.constraintLayout, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.aro_iv_back, 4);
        sViewsWithIds.put(R.id.acv_et_phone, 5);
        sViewsWithIds.put(R.id.acv_tv_error_msg, 6);
        sViewsWithIds.put(R.id.acv_duihuan_cardview, 7);
        sViewsWithIds.put(R.id.acv_tv_more, 8);
        sViewsWithIds.put(R.id.acv_recyclerview, 9);
    }
    /**
     * The root, a LinearLayout, which mapBindings puts in slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCreditVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCreditVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent's parameter order. For example, slot 7
        // (acv_duihuan_cardview) is the first view argument, and slot 1 is the eighth, cast to
        // plain View.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (EditText) bindings[5]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, after the root's own tag was cleared, so the
        // binding can be found from the view.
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
            // Any nonzero flag, including the all-ones start value, counts as pending.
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
            // Clearing the flags is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
