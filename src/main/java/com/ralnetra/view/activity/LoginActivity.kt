/*
 * Drives a two-step phone login screen where one button first requests a verification code and,
 * once the code step is active, submits the login and opens the main screen. The view model's
 * status flag records which step is active. Its codeStatus flag gates the resend link, and one
 * shared 60-second countdown re-enables resending when it ends. Each resume checks map permissions
 * and notification settings, and shows a dialog whose confirm button closes this screen if either
 * is missing.
 */
package com.ralnetra.view.activity

import android.content.Intent
import android.os.CountDownTimer
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.app.NotificationManagerCompat

import com.ralnetra.MainActivity
import com.ralnetra.R
import com.ralnetra.common.alert
import com.ralnetra.common.hideBoard
import com.ralnetra.common.putExtras
import com.ralnetra.common.set
import com.ralnetra.dialog.MustPermissionDialog
import com.ralnetra.permission.PermissionManager
import com.ralnetra.view.base.BaseActivity
import com.ralnetra.vm.LoginViewModule
import com.ralnetra.xiaoBaiLong.databinding.ActivityLoginBinding
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding

import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * The view model comes from Koin and is also bound to the layout in initData, so the layout
     * and the click handlers share the same flags.
     */
    val mVm by viewModel<LoginViewModule>()



    override fun initStatusBar() {
        super.initStatusBar()
        mBinding.constraintLayout.addStatusBarTopPadding()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initData() {
        mBinding.vm = mVm
        mBinding.editTextTextPersonName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The main button stays disabled, with the disabled background, while the watched
            // field is empty, and it enables again as soon as one character is typed.
            override fun afterTextChanged(s: Editable?) {
                if (s?.length!!>0){
                    mBinding.radioBottom.background=getDrawable(R.drawable.login_bg)
                    mBinding.radioBottom.isEnabled=true
                }else{
                    mBinding.radioBottom.background=getDrawable(R.drawable.login_enable_bg)
                    mBinding.radioBottom.isEnabled=false
                }
            }

        })
    }

    /**
     * This runs on every resume, so coming back from system settings checks everything again. The
     * notification check is reached only when map permissions are already held, so at most one
     * prompt appears per resume.
     */
    override fun onResume() {
        super.onResume()
        if (!PermissionManager.hasMapPermissions(this)) {
            PermissionManager.requestMapPermissions(this)
        } else if (!checkNotifySetting()) {
            showMustPermissionDialog()
        }
        // 测试环境下预填手机号
        if("https://api-rider.example/api/".contains("-test")){
            mVm.mobile.set("13800000000")
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.imageView2 -> { //返回
                cancelCountDown()
                mVm.status.set(false)
            }
            // With status false, this button sends a code and switches to the code step only on
            // success. With status true, it logs in, then starts the main screen and finishes this
            // one so Back does not return to login.
            R.id.radioBottom -> {
                if (!mVm.status.value!!) {
                    mVm.sendCode({
                        alert(it)
                    }, {
                        mVm.status.value = true
                        hideBoard()
                        countDown()
                    })
                } else {
                    mVm.login({
                       alert(it)
                    }, {
                        startActivity(Intent(this,MainActivity::class.java).putExtras())
                        finish()
                    })
                }
            }
            // A resend is ignored while codeStatus is false, which holds until the countdown's
            // onFinish sets it back to true.
            R.id.textView5 -> { //发送验证码
                if (mVm.codeStatus.value!!) {
                    mVm.sendCode({
                        alert(it)
                    }, {
                        mVm.codeStatus.value = false
                        countDown()
                    })
                }
            }
        }
    }


    /**
     * The timer is created lazily once and reused by every start and cancel call.
     */
    val countDownTimer by lazy {
        object : CountDownTimer(60000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so 45300 ms remaining shows "45秒".
                mBinding.textView3.text = "${millisUntilFinished / 1000}秒"
            }

            /**
             * This restores resending and clears the countdown label. It does not run when
             * cancelCountDown stops the timer early.
             */
            override fun onFinish() {
                mVm.codeStatus.value = true
                mBinding.textView3.text = ""
                mBinding.textView5.setTextColor(Color.parseColor("#FF6000"))
            }
        }
    }

    /**
     * 开启倒计时器
     */
    private fun countDown() {
        countDownTimer?.let { it.start() }
    }

    /**
     * This is called from the back action, so leaving the code step stops the label from ticking.
     */
    private fun cancelCountDown() {
        countDownTimer?.let { it.cancel() }
    }

    /**
     * Only results for request code 8 are checked again here. Any other code goes straight to the
     * superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 8) {
            if (!PermissionManager.hasMapPermissions(this) || !checkNotifySetting()) {
                showMustPermissionDialog()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Confirming the dialog finishes the activity, so the user cannot stay on this screen without
     * the permissions.
     */
    fun showMustPermissionDialog() {
        MustPermissionDialog(this, object : MustPermissionDialog.IOnCurrencyClickListener {
            override fun onSure() {
                finish()
            }
        }).show()
    }

    /**
     * 检查通知栏设置
     */
    private fun checkNotifySetting(): Boolean {
        // This reads the app-level notification switch through the compat wrapper, so it works on
        // every API level.
        val manager = NotificationManagerCompat.from(this)
        return manager.areNotificationsEnabled()

    }
}
