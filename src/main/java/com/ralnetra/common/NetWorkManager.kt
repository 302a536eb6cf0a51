package com.ralnetra.common

import android.os.Handler
import android.os.Looper
import com.ralnetra.convert.ResponseConverterFactory
import com.ralnetra.okhttp.HttpProgressInterceptor
import com.ralnetra.utils.SpUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The app's one OkHttpClient and one Retrofit. Every request carries the stored login token in the
 * "token" header, and downloads report their progress to HttpProgressInterceptor's listeners. The base URL is the system property "ralnetra.baseUrl" when set (tests and the
 * start command point it at the stand-in server), else Constant.BaseUrl.
 */
object NetWorkManager {
    val baseUrl: String
        get() = System.getProperty("ralnetra.baseUrl", Constant.BaseUrl)

    val client: OkHttpClient? by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header(Constant.KEY_TOKEN, SpUtils.getString(Constant.KEY_TOKEN))
                    .build()
                chain.proceed(request)
            }
            .addInterceptor(HttpProgressInterceptor())
            .build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client!!)
            // Callbacks land on the main thread, as Retrofit does on a device, on any VM.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(ResponseConverterFactory.create())
            .build()
    }
}
