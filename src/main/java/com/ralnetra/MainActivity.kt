package com.ralnetra

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralnetra.common.AppManager
import com.ralnetra.common.UpdateApp
import com.ralnetra.vm.MainViewModule
import com.ralnetra.xiaoBaiLong.BuildConfig
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home screen's host. It stays below every other screen: AppManager.finishAllActivityEMain
 * spares it.
 */
class MainActivity : AppCompatActivity() {
    private val mVm by viewModel<MainViewModule>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.addActivity(this)
        setContentView(R.layout.activity_main)
        // Once per start: a newer version on the server offers the update (forced when it says so).
        mVm.getAppVersion {
            if (it.versionCode > BuildConfig.VERSION_CODE) {
                if (it.forceUpdate == 1) UpdateApp(this).UpdateAppOfForce(it.downloadUrl, it.title, it.content)
                else UpdateApp(this).UpdateAppOfNotForce(it.downloadUrl, it.title, it.content)
            }
        }
    }

    override fun onDestroy() {
        AppManager.finishActivity(this)
        super.onDestroy()
    }
}
