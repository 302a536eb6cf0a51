/*
 * Shows the splash screen, asks the view model for rider info, and after one second opens the main
 * screen when a saved token is non-empty or the login screen otherwise, then finishes itself.
 */
package com.ralnetra

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import com.ralnetra.common.Constant
import com.ralnetra.utils.LogUtil
import com.ralnetra.utils.SpUtils
import com.ralnetra.view.activity.LoginActivity
import com.ralnetra.view.base.BaseActivity
import com.ralnetra.vm.SplashViewModule
import com.ralnetra.xiaoBaiLong.databinding.ActivitySplashBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    private val TAG = "SplashActivity"

    private val mVm: SplashViewModule by viewModel()

    private val mHandler = Handler()

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initData() {
        mVm.getRiderInfo {

        }
        // Runs 1000 ms later whatever happens to the rider-info request; the empty callback means
        // nothing waits for it.
        mHandler.postDelayed({
            val token = SpUtils.getString(Constant.KEY_TOKEN, "")
            LogUtil.w(TAG, "token empty = ${TextUtils.isEmpty(token)}")
            if (!TextUtils.isEmpty(token)) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            finish()
        }, 1000)
    }

    override fun onDestroy() {
        // Dropping pending callbacks stops the delayed navigation from firing after this activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
