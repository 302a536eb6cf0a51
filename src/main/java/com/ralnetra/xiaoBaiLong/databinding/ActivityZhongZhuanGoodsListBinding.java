/*
 * Exposes the views of the activity_zhong_zhuan_goods_list layout as final fields, from a back
 * image and title text to a RecyclerView inside a SmartRefreshLayout and a separate empty-data
 * view. Screen code gets an instance either from an inflate overload, which inflates
 * R.layout.activity_zhong_zhuan_goods_list, or from bind on an already inflated root. Overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent(). A concrete subclass
 * passes the found views into the protected constructor.
 */
package com.ralnetra.xiaoBaiLong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnetra.xiaoBaiLong.R;

/**
 * Abstract so a subclass can map the views and supply the binding hooks. The fields cannot be
 * reassigned after construction.
 */
public abstract class ActivityZhongZhuanGoodsListBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView aroIvBack;

    @NonNull
    public final RecyclerView aroRecycler;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Typed only as View, so callers can toggle visibility but get no layout-specific methods. The
     * subclass's cast to View accepts any widget placed under this id.
     */
    @NonNull
    public final View emptyDataLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView textView;

    /**
     * Views arrive in parameter order; a subclass must match it slot for slot, since its casts
     * decide which view each field receives.
     */
    protected ActivityZhongZhuanGoodsListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView aroIvBack, RecyclerView aroRecycler,
            ConstraintLayout constraintLayout, View emptyDataLayout,
            SmartRefreshLayout refreshLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aroIvBack = aroIvBack;
        this.aroRecycler = aroRecycler;
        this.constraintLayout = constraintLayout;
        this.emptyDataLayout = emptyDataLayout;
        this.refreshLayout = refreshLayout;
        this.textView = textView;
    }

    @NonNull
    public static ActivityZhongZhuanGoodsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and otherwise behaves like the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityZhongZhuanGoodsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the goods list layout against root and adds it to root only
        // when attachToRoot is true.
        return ViewDataBinding.<ActivityZhongZhuanGoodsListBinding>inflateInternal(inflater, R.layout.activity_zhong_zhuan_goods_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityZhongZhuanGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityZhongZhuanGoodsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false, so the root view comes back unattached.
        return ViewDataBinding.<ActivityZhongZhuanGoodsListBinding>inflateInternal(inflater, R.layout.activity_zhong_zhuan_goods_list, null, false, component);
    }

    public static ActivityZhongZhuanGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityZhongZhuanGoodsListBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes view is the root of the goods list layout.
        return (ActivityZhongZhuanGoodsListBinding)bind(component, view, R.layout.activity_zhong_zhuan_goods_list);
    }
}
