package com.ralnetra

import android.app.Application
import com.ralnetra.common.appModule
import com.ralnetra.filemanager.ExternalFileManager
import com.ralnetra.network.NetworkHelper
import com.ralnetra.utils.SpUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Registers what the app's singletons need before any screen starts: preferences, connectivity,
 * the external file folders, the Koin modules and the lists' refresh indicators.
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
        // The lists' pull-to-refresh and load-more indicators: no layout sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
