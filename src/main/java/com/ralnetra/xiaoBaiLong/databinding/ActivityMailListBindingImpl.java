/*
 * Wires the views of the mail list layout into the typed fields of ActivityMailListBinding.
 * mapBindings walks the inflated tree once and fills an array by slot. The private constructor
 * casts each slot into the parent, and invalidateAll then marks the binding dirty and asks for a
 * rebind. With no expressions to run, the later executeBindings pass only clears the flag.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Binding for activity_mail_list. It has no variables, so its only state is one dirty bit.
 */
public class ActivityMailListBindingImpl extends ActivityMailListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // Null because the layout pulls in no included layouts, so mapBindings has none to bind.
        sIncludes = null;
        // Slot 0 is the root and the ids fill slots 1 to 13, in layout order. The mapBindings size
        // of 14 therefore covers them all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aro_iv_back, 1);
        sViewsWithIds.put(R.id.aml_ll_sel_layout, 2);
        sViewsWithIds.put(R.id.aml_rl_kh, 3);
        sViewsWithIds.put(R.id.aml_tv_kh_text, 4);
        sViewsWithIds.put(R.id.aml_view_kh_line, 5);
        sViewsWithIds.put(R.id.aml_rl_xhs, 6);
        sViewsWithIds.put(R.id.aml_tv_xhs_text, 7);
        sViewsWithIds.put(R.id.aml_view_xhs_line, 8);
        sViewsWithIds.put(R.id.aml_et_search, 9);
        sViewsWithIds.put(R.id.aml_fl_kh_fragment, 10);
        sViewsWithIds.put(R.id.aml_fl_xhs_fragment, 11);
        sViewsWithIds.put(R.id.aml_tv_add_new_kh, 12);
        sViewsWithIds.put(R.id.aml_tv_add_new_xhs, 13);
    }

    public ActivityMailListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 14 slots indexed by the values in sViewsWithIds, so a
        // slot of 14 or above would fall outside it; the size must grow with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMailListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The plain tag that located the root is cleared. setRootTag then records this binding on
        // the root view, which is what a later bind on the same view looks up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer already left every bit set; this narrows the flags to the single
        // bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag consistent between a thread that marks it and the pass that
        // clears it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set and nothing is stored, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was told of zero local fields, so nothing is observed and no change can ask
        // for a rebind.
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
