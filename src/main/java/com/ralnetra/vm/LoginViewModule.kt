/*
 * Drives a phone-and-code login form: it holds the entered phone number and code as LiveData,
 * checks them, then calls the repository through launchOnlyResult. A successful login saves the
 * returned token in preferences before calling ok. A failure carrying a ResponseThrowable with
 * code 10021 is posted on EventBus, code 0 calls ok, and any other code passes its message to
 * fail.
 */
package com.ralnetra.vm

import androidx.lifecycle.MutableLiveData
import com.ralnetra.common.ShowLog
import com.ralnetra.common.get
import com.ralnetra.common.init
import com.ralnetra.model.bean.EventMessage
import com.ralnetra.model.bean.LoginBean
import com.ralnetra.model.repository.ApiRepository
import com.ralnetra.utils.ResponseThrowable
import com.ralnetra.utils.SpUtils
import org.greenrobot.eventbus.EventBus

class LoginViewModule(private val repo: ApiRepository) : BaseViewModule() {
    val status = MutableLiveData<Boolean>().init(false)
    val mobile = MutableLiveData<String>().init("")
    /**
     * Unlike the other fields it gets no initial value, so checkPhoneAndCode rejects it until a
     * code is entered.
     */
    val code = MutableLiveData<String>()
    val codeStatus = MutableLiveData<Boolean>().init(false)
    /**
     * 发送验证码
     */
    fun sendCode(fail: (String) -> Unit, ok: () -> Unit) {
        if (!checkPhone(fail))
            return

        launchOnlyResult({
             repo.sendCode(mobile.get(""))
        }, {
            ok()
        }, {

            if (it is ResponseThrowable) {
                ShowLog.e("${it.msg}|${it.code}")
                // Code 10021 reaches EventBus subscribers as an EventMessage and calls neither
                // callback. Code 0 calls ok even though the request failed.
                if (it.code == 10021)
                    EventBus.getDefault().post(EventMessage(it.code))
                else if (it.code == 0)
                    ok()
                else
                    fail(it.msg)
            }
        })
    }
    /**
     * 登录
     */
    fun login(fail: (String) -> Unit, ok: () -> Unit) {
        if (!checkPhoneAndCode(fail))
            return

        launchOnlyResult({
            // checkPhoneAndCode has ruled out an unset code or mobile, so neither fallback is used.
            repo.login(LoginBean(code.get("0000"), mobile.get("")))
        }, {
            ShowLog.e("$it")
            // The token is saved before ok() runs, so code triggered by ok already finds it in
            // preferences.
            val token = it.getString("token")
            SpUtils.setPrefKey("token", token)
            ok()
        }, {

            if (it is ResponseThrowable) {
                ShowLog.e("${it.msg}|${it.code}")
                // The error routing here is the same as in sendCode.
                if (it.code == 10021)
                    EventBus.getDefault().post(EventMessage(it.code))
                else if (it.code == 0)
                    ok()
                else
                    fail(it.msg)
            }
        })
    }

    private fun checkPhone(fail: (String) -> Unit): Boolean {
        // Only null counts as missing, so an empty string passes this check.
        if (mobile.value == null) {
            fail("未填写手机号码")
            return false
        }
        return true
    }
    private fun checkPhoneAndCode(fail: (String) -> Unit): Boolean {
        if (mobile.value == null) {
            fail("未填写手机号码")
            return false
        }
        // Unlike the phone check, an empty code is rejected as well as null.
        if (code.value.isNullOrEmpty()) {
            fail("未填写验证码")
            return false
        }
        return true
    }
}
