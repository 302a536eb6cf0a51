package com.ralnetra

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ralnetra.common.AppManager
import com.ralnetra.common.UpdateApp
import com.ralnetra.permission.PermissionManager
import com.ralnetra.view.fragment.MainFragment
import com.ralnetra.view.fragment.MineFragment
import com.ralnetra.vm.MainViewModule
import com.ralnetra.xiaoBaiLong.BuildConfig
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home screen's host: the home tab (MainFragment) and the profile tab (MineFragment). Both are
 * added at start and only shown or hidden, so the profile is listening before the home tab's rider
 * info arrives, and neither view is made twice. It stays below every other screen:
 * AppManager.finishAllActivityEMain spares it.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var mainFragment: MainFragment
    private lateinit var mineFragment: MineFragment
    private val mVm by viewModel<MainViewModule>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.addActivity(this)
        setContentView(R.layout.activity_main)
        val fragments = supportFragmentManager
        mainFragment = fragments.findFragmentByTag(TAG_MAIN) as MainFragment? ?: MainFragment()
        mineFragment = fragments.findFragmentByTag(TAG_MINE) as MineFragment? ?: MineFragment()
        if (savedInstanceState == null) {
            fragments.beginTransaction()
                .add(R.id.main_fl_content, mainFragment, TAG_MAIN)
                .add(R.id.main_fl_content, mineFragment, TAG_MINE)
                .hide(mineFragment)
                .commitNow()
        }
        val home: TextView = findViewById(R.id.main_tv_home)!!
        val mine: TextView = findViewById(R.id.main_tv_mine)!!
        home.setOnClickListener { showTab(mainFragment, mineFragment, home, mine) }
        mine.setOnClickListener { showTab(mineFragment, mainFragment, mine, home) }
        // Once per start: a newer version on the server offers the update (forced when it says so).
        mVm.getAppVersion {
            if (it.versionCode > BuildConfig.VERSION_CODE) {
                if (it.forceUpdate == 1) UpdateApp(this).UpdateAppOfForce(it.downloadUrl, it.title, it.content)
                else UpdateApp(this).UpdateAppOfNotForce(it.downloadUrl, it.title, it.content)
            }
        }
    }

    private fun showTab(show: Fragment, hide: Fragment, selected: TextView, other: TextView) {
        supportFragmentManager.beginTransaction().show(show).hide(hide).commit()
        selected.setTextColor(Color.parseColor("#FF6000"))
        other.setTextColor(Color.parseColor("#666666"))
    }

    /** The home tab asks for the map permissions through this activity: hand it the answer. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionManager.REQUEST_PERMISSIONS_MAP) {
            mainFragment.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
        }
    }

    override fun onDestroy() {
        AppManager.finishActivity(this)
        super.onDestroy()
    }

    private companion object {
        const val TAG_MAIN = "main"
        const val TAG_MINE = "mine"
    }
}
