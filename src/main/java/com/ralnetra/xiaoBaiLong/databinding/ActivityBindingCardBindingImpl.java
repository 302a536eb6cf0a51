/*
 * Concrete binding for activity_binding_card: it finds the layout's views once, hands them to the
 * abstract parent, and tracks a dirty flag for a binding pass that writes nothing to the views.
 * The constructor tags the root and calls invalidateAll, which sets the flag and requests a
 * rebind. executeBindings later clears the flag, and every flag access is made under this object's
 * lock.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

public class ActivityBindingCardBindingImpl extends ActivityBindingCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 are assigned here and slot 0 is the root, which is why mapBindings is
        // asked for 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.aro_iv_back, 3);
        sViewsWithIds.put(R.id.abc_et_name, 4);
        sViewsWithIds.put(R.id.abc_et_card, 5);
        sViewsWithIds.put(R.id.abc_et_bank_card, 6);
        sViewsWithIds.put(R.id.abc_et_phone, 7);
        sViewsWithIds.put(R.id.abc_tv_yzm, 8);
        sViewsWithIds.put(R.id.abc_et_code, 9);
        sViewsWithIds.put(R.id.abc_tv_get_code, 10);
        sViewsWithIds.put(R.id.awr_tv_binding, 11);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityBindingCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns the array laid out per sViewsWithIds.
        // sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBindingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the parent's parameter order: slot 6 (abc_et_bank_card) becomes the
        // first view argument and slot 4 (abc_et_name) the fourth. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (EditText) bindings[6]
            , (EditText) bindings[5]
            , (EditText) bindings[9]
            , (EditText) bindings[4]
            , (EditText) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on root so the binding
        // can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 1 and schedules the first pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags. Afterwards hasPendingBindings reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
