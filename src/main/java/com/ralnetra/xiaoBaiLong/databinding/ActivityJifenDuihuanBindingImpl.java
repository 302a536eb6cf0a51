/*
 * Holds the views of a layout rooted in a LinearLayout. The static table gives eight view ids the
 * slots 1 to 8, and mapBindings fills a nine-entry array from the inflated tree. The private
 * constructor then casts each entry and hands it to the base class. The layout has no variables or
 * observed fields, so a rebind only clears the dirty flag, and hasPendingBindings is true only
 * between invalidateAll and the next executeBindings.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.xiaoBaiLong.R;

public class ActivityJifenDuihuanBindingImpl extends ActivityJifenDuihuanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Each slot number must match the index the private constructor casts; for example,
        // aro_iv_back is slot 3 and becomes the AppCompatImageView argument. Slot 0 is left out of
        // this table because it holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.aro_iv_back, 3);
        sViewsWithIds.put(R.id.ajd_tv_name, 4);
        sViewsWithIds.put(R.id.ajd_tv_jifen_total, 5);
        sViewsWithIds.put(R.id.ajd_et_jifen, 6);
        sViewsWithIds.put(R.id.ajd_et_gift, 7);
        sViewsWithIds.put(R.id.acv_duihuan_cardview, 8);
    }

    public ActivityJifenDuihuanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is one root slot plus the eight listed ids, so the largest slot, 8, fits inside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityJifenDuihuanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to root, so a later bind on the same view can return
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked; any nonzero value counts as
                // pending.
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
        // The layout declares no variables, so every id is reported as set and nothing is stored.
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
