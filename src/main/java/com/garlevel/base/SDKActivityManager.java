/*
 * Keeps one process-wide list of SDK activities. addActivity registers them and finishAllActivity
 * finishes them all at once, both synchronized on the single instance.
 */
package com.garlevel.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's own activities, finished together when the result goes back to the merchant.
 */
public class SDKActivityManager {

    private static final SDKActivityManager INSTANCE = new SDKActivityManager();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static SDKActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and already-listed activities are ignored, so each activity appears once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing drops the references, so finished activities are not held.
        activities.clear();
    }
}
