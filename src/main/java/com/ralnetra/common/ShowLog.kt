/*
 * Writes error and warning log lines under one fixed tag.
 */
package com.ralnetra.common

import android.util.Log

object ShowLog {
    private const val TAG = "xiaoBaiLong"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun w(msg: String) {
        Log.w(TAG, msg)
    }
}
