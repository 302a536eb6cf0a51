/*
 * Gives typed access to the four views of activity_transfer_accounts that carry ids: the back
 * image, the name and bank card text fields and the save text. The final fields are set once in
 * the constructor from views that the subclass pulls out of the mapped tree, so they stay fixed
 * for the life of the binding. Each inflate and bind overload without a component argument
 * forwards to the one that takes DataBindingUtil's default component. Those overloads end in
 * ViewDataBinding's inflateInternal or bind, with R.layout.activity_transfer_accounts.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.xiaoBaiLong.R;

/**
 * Holds the name and card inputs and the save button of activity_transfer_accounts.
 */
public abstract class ActivityTransferAccountsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aroIvBack;

  @NonNull
  public final EditText ataEtBankCard;

  @NonNull
  public final EditText ataEtName;

  @NonNull
  public final TextView ataTvSave;

  /**
   * Views arrive in field-name order, not in their layout order; the subclass picks the matching
   * array index for each, so ataEtBankCard comes from slot 3 and ataEtName from slot 2.
   */
  protected ActivityTransferAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aroIvBack, EditText ataEtBankCard, EditText ataEtName, TextView ataTvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroIvBack = aroIvBack;
    this.ataEtBankCard = ataEtBankCard;
    this.ataEtName = ataEtName;
    this.ataTvSave = ataTvSave;
  }

  @NonNull
  public static ActivityTransferAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when false, root only
    // supplies layout params and may be null.
    return ViewDataBinding.<ActivityTransferAccountsBinding>inflateInternal(inflater, R.layout.activity_transfer_accounts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransferAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTransferAccountsBinding>inflateInternal(inflater, R.layout.activity_transfer_accounts, null, false, component);
  }

  public static ActivityTransferAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferAccountsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_transfer_accounts layout.
    return (ActivityTransferAccountsBinding)bind(component, view, R.layout.activity_transfer_accounts);
  }
}
