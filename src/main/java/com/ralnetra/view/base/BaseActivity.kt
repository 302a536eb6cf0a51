/*
 * Common base for data-binding activities: it inflates the layout, registers the activity with
 * AppManager, locks portrait orientation and cancels its coroutines on destroy. Subclasses supply
 * getLayoutId and initData, and initData runs at the end of onCreate once the binding is ready.
 */
package com.ralnetra.view.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralnetra.common.AppManager
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseActivity<VB: ViewDataBinding> : AppCompatActivity(),Presenter,
    CoroutineScope by MainScope(){
    /**
     * Created on first access in onCreate through setContentView, so getLayoutId must work before
     * initData runs.
     */
    open val mBinding : VB by lazy { DataBindingUtil.setContentView(this, getLayoutId())}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.addActivity(this)
        mBinding.setVariable(1,this)
        mBinding.executePendingBindings()
        mBinding.lifecycleOwner = this
        initStatusBar()
        initData()
    }

    override fun onResume() {
        //改成禁止横屏
        if (this.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onResume()
    }

    override fun onDestroy() {
        AppManager.finishActivity(this)
        // Cancels the MainScope so that coroutines launched from this activity stop with it.
        cancel()
        super.onDestroy()
    }

    open fun initStatusBar(){
        UltimateBarX.with(this)
            .transparent()
            .light(true)
            .applyStatusBar()
    }
    //Resources复写,每次都恢复为默认配置
    override fun getResources(): Resources {
        // Resets the configuration to defaults on every call, so for example a user font scale of
        // 1.3 is read back as 1.0.
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration,resources.displayMetrics)
        return resources
    }
    abstract fun initData()

    abstract fun getLayoutId() : Int
    override fun onClick(v: View) {

    }
}
