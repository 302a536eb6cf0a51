/*
 * Lets the user pick an installed map app from a bottom sheet and passes the choice to listener.
 * On creation it searches the installed packages for three package names, sets a LiveData flag for
 * each one it finds and shows a toast when none is found. The layout is bound with this object as
 * both vm and presenter, so the layout reaches the flags and onClick. Clicks on three entries pass
 * 0, 1 or 2 to listener, then the sheet closes.
 */
package com.ralnetra.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralnetra.R
import com.ralnetra.view.base.Presenter
import com.ralnetra.xiaoBaiLong.databinding.DialogNavBottomSheetBinding

class NavigationBottomSheetDialog(
        val listener: (map: Int) -> Unit
) : BottomSheetDialogFragment(), Presenter {

    val isShowGD = MutableLiveData<Boolean>()
    val isShowBD = MutableLiveData<Boolean>()
    val isShowTx = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.BottomSheetEdit)
        // Runs before onCreateView, so the flags already hold their values when the binding first
        // reads them.
        checkIsAvailable()
    }

    val mBinding: DialogNavBottomSheetBinding by lazy {
        //绑定视图
        DataBindingUtil.inflate<DialogNavBottomSheetBinding>(
                layoutInflater, R.layout.dialog_nav_bottom_sheet, null, false)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding.vm = this
        mBinding.presenter = this
        return mBinding.root
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.textView435 -> listener.invoke(0)
            R.id.textView436 -> listener.invoke(1)
            R.id.textView437 -> listener.invoke(2)
            R.id.textView438 -> dismiss()
        }
        dismiss()
    }

    private fun checkIsAvailable() {
        //检查百度地图
        if (isAvailable("com.baidu.BaiduMap")) isShowBD.value = true
        //检查高德地图
        if (isAvailable("com.autonavi.minimap")) isShowGD.value = true
        //检查腾讯地图
        if (isAvailable("com.tencent.map")) isShowTx.value = true

        // Flags are only ever set to true, so a missing app leaves its flag null, which != true
        // also catches.
        if (isShowBD.value != true && isShowGD.value != true && isShowTx.value != true) {
            Toast.makeText(context, "您的手机没有所需地图app", Toast.LENGTH_LONG).show()
        }
    }

    private fun isAvailable(packageName: String): Boolean {
        return (context?.packageManager
                    ?.getInstalledPackages(0)!!)
                .filter { it.packageName == packageName }
                .isNotEmpty()
    }
}
