package com.ralnetra

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralnetra.common.AppManager

/**
 * The home screen's host. It stays below every other screen: AppManager.finishAllActivityEMain
 * spares it.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.addActivity(this)
        setContentView(R.layout.activity_main)
    }

    override fun onDestroy() {
        AppManager.finishActivity(this)
        super.onDestroy()
    }
}
