/*
 * Declares the nine views of the activity_order_success layout as final fields, six of them
 * CardViews, and gives static inflate and bind factories that resolve to
 * R.layout.activity_order_success. The fields are set once in the constructor, which a concrete
 * subclass calls with views taken from its slot array.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

public abstract class ActivityOrderSuccessBinding extends ViewDataBinding {
  @NonNull
  public final CardView aosBack;

  @NonNull
  public final TextView aosTvTitle;

  @NonNull
  public final ImageView apIv;

  @NonNull
  public final TextView icsTvTitle;

  @NonNull
  public final CardView iowmRlFuLayout;

  @NonNull
  public final CardView iowmRlShouBalanceLayout;

  @NonNull
  public final CardView iowmRlShouLayout;

  @NonNull
  public final CardView iowmRlTransferAccountsLayout;

  @NonNull
  public final CardView iowmRlZfbShouLayout;

  /**
   * Parameters follow field-name order, not layout order. ActivityOrderSuccessBindingImpl passes
   * slot 8 first for aosBack, slot 2 next for aosTvTitle and so on, so reordering here silently
   * breaks that mapping wherever the types match.
   */
  protected ActivityOrderSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView aosBack, TextView aosTvTitle, ImageView apIv, TextView icsTvTitle,
      CardView iowmRlFuLayout, CardView iowmRlShouBalanceLayout, CardView iowmRlShouLayout,
      CardView iowmRlTransferAccountsLayout, CardView iowmRlZfbShouLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aosBack = aosBack;
    this.aosTvTitle = aosTvTitle;
    this.apIv = apIv;
    this.icsTvTitle = icsTvTitle;
    this.iowmRlFuLayout = iowmRlFuLayout;
    this.iowmRlShouBalanceLayout = iowmRlShouBalanceLayout;
    this.iowmRlShouLayout = iowmRlShouLayout;
    this.iowmRlTransferAccountsLayout = iowmRlTransferAccountsLayout;
    this.iowmRlZfbShouLayout = iowmRlZfbShouLayout;
  }

  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot false leaves the
    // view unattached while still using root for layout parameters.
    return ViewDataBinding.<ActivityOrderSuccessBinding>inflateInternal(inflater, R.layout.activity_order_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is standalone inflation: there is no parent, so no parent layout parameters are
    // applied.
    return ViewDataBinding.<ActivityOrderSuccessBinding>inflateInternal(inflater, R.layout.activity_order_success, null, false, component);
  }

  public static ActivityOrderSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree; the cast expects the view to be this layout's root.
    return (ActivityOrderSuccessBinding)bind(component, view, R.layout.activity_order_success);
  }
}
