package com.ralnetra

import android.app.Application
import com.ralnetra.common.appModule
import com.ralnetra.filemanager.ExternalFileManager
import com.ralnetra.network.NetworkHelper
import com.ralnetra.utils.SpUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Registers what the app's singletons need before any screen starts: preferences, connectivity,
 * the external file folders and the Koin modules.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        SpUtils.init(this)
        NetworkHelper.onCreate(this)
        ExternalFileManager.get().onCreate(this)
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}
