/*
 * Holds one private preferences file. init must run before any read or write, because prefs is
 * lateinit and access before it throws.
 */
package com.ralnetra.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences, opened once by the Application.
 */
object SpUtils {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("xiaoBaiLong", Context.MODE_PRIVATE)
    }

    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    /**
     * apply() saves in the background without blocking; a null value removes the key, so getString
     * then returns the default.
     */
    fun setPrefKey(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
