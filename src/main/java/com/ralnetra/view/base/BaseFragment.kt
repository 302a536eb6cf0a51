/*
 * Base for data-binding fragments that defers loading data until the first resume. The view is the
 * lazily inflated binding root, and onViewCreated runs init and then applies a transparent status
 * bar. loadData runs later, once per fragment instance.
 */
package com.ralnetra.view.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX

abstract class BaseFragment<VB: ViewDataBinding>: Fragment(),Presenter {
    /**
     * Set after the first loadData, so later resumes, for example on returning from another
     * screen, do not reload.
     */
    private var hasLoaded = false

    protected open lateinit var mContext : Context
    /**
     * Inflated once per fragment instance and reused on each onCreateView.
     */
    open val mBinding: VB by lazy { DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initStatusBar()
    }

    abstract fun getLayoutId(): Int

    abstract fun init()

    abstract fun loadData()

    override fun onResume() {
        super.onResume()
        if(!hasLoaded){
            loadData()
            hasLoaded = true
        }
    }

    override fun onClick(v: View) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding.executePendingBindings()
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    open fun initStatusBar(){
        UltimateBarX.with(this)
            .transparent()
            .applyStatusBar()
    }

}
