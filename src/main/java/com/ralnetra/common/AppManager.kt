package com.ralnetra.common

import android.app.Activity
import com.ralnetra.MainActivity

/**
 * The stack of open activities, so that a screen can close all but the home screen.
 */
object AppManager {
    private val activities = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun finishActivity(activity: Activity) {
        activities.remove(activity)
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    /** Finishes every open activity except MainActivity. */
    fun finishAllActivityEMain() {
        activities.filter { it !is MainActivity }.forEach { finishActivity(it) }
    }
}
