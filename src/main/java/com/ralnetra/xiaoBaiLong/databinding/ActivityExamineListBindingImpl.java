/*
 * Maps the examine list view tree into sixteen typed superclass fields and keeps a dirty flag for
 * rebinding. mapBindings places views into an array following the static id table, and the private
 * constructor casts them into place. After setup, the constructor calls invalidateAll to raise the
 * flag and request a rebind. executeBindings binds no data, so a rebind only resets the flag.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

public class ActivityExamineListBindingImpl extends ActivityExamineListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.aro_iv_back, 3);
        sViewsWithIds.put(R.id.aro_rl_jia_layout, 4);
        sViewsWithIds.put(R.id.aro_tv_jia, 5);
        sViewsWithIds.put(R.id.aro_line_jia, 6);
        sViewsWithIds.put(R.id.aro_rl_wait_e_layout, 7);
        sViewsWithIds.put(R.id.aro_tv_e, 8);
        sViewsWithIds.put(R.id.aro_line_e, 9);
        sViewsWithIds.put(R.id.view_third, 10);
        sViewsWithIds.put(R.id.aro_rl_d_layout, 11);
        sViewsWithIds.put(R.id.aro_tv_d, 12);
        sViewsWithIds.put(R.id.aro_line_d, 13);
        sViewsWithIds.put(R.id.aro_ll_sel, 14);
        sViewsWithIds.put(R.id.aro_tv_examine_type, 15);
        sViewsWithIds.put(R.id.aro_viewpager, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityExamineListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 17 covers the root plus sixteen ids. Any id not found in the tree leaves a
        // null slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityExamineListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes come from the id table, not the argument order. aro_line_d maps to 13, so
        // bindings[13] is the second argument and is cast to View. A slot whose view type does not
        // match its cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[10]
            );
        // Unlike the other screens, the root here is a LinearLayout. A different root type in the
        // layout would fail this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be retrieved from that view.
        setRootTag(root);
        // Raises the dirty flag so the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The starting value of -1 is already nonzero; this sets it to 1 before requesting
                // the rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that executeBindings uses when it clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, though nothing is stored, because this class
        // declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are tracked, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag ends the rebind, because nothing is bound from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
