/*
 * Base for data-binding bottom sheets: the binding is inflated lazily without a parent and
 * returned as the root view in onCreateView. Subclasses finish their setup in init once the view
 * exists.
 */
package com.ralnetra.view.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<VB : ViewDataBinding> : BottomSheetDialogFragment(),Presenter {
    lateinit var mContext : Context
    protected open val mBinding: VB by lazy { DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for subclasses and valid only from attachment onward.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Flushes pending bindings and ties LiveData updates to this fragment's lifecycle before
        // the view is shown.
        mBinding.executePendingBindings()
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    abstract fun init()

    abstract fun getLayoutId(): Int
}
