/*
 * Turns proximity-sensor readings into PlayerManager audio-route changes and into acquiring or
 * releasing a single wake lock, after init() has fetched the sensor and power services from the
 * given context. The listener shares two flags with the public methods: register() sets
 * wakeLockEnable true and mediaPlayerCompletion false, while unRegister() and onDestroy() set the
 * reverse. An event is dropped only when the lock is disabled and playback is complete.
 * playerModeDisable skips route switching but leaves the wake-lock handling running. onDestroy()
 * has to be the last call, because it nulls the listener, activity and wake lock that the other
 * methods use.
 */
package com.ralnetra.media;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.PowerManager;

import com.ralnetra.utils.LogUtil;
import com.ralnetra.utils.PersistentInMemory;

/**
 * Switches the audio route by the proximity sensor and holds a dim-screen wake lock while
 * something is near, e.g. the phone at the ear during playback. register() starts listening,
 * unRegister() stops it and releases the lock, and onDestroy() also drops all references.
 */
public class WakeLockManager {
    /**
     * Used both as the log tag and as the wake-lock tag passed to newWakeLock in init().
     */
    private static final String TAG = "WakeLockManager";

    private PowerManager localPowerManager = null;
    private PowerManager.WakeLock localWakeLock = null;
    /**
     * Holds the default TYPE_PROXIMITY sensor fetched in init(); getDefaultSensor returns null on
     * a device that has no such sensor.
     */
    private Sensor accelerometer;
    private Context context;
    private SensorManager sensorManager;
    private Activity activity;
    private boolean wakeLockEnable;
    private boolean mediaPlayerCompletion;
    private boolean playerModeDisable;//用户点击扬声器，听筒按钮时，关闭掉该功能


    public WakeLockManager(Activity  activity) {
        this.activity = activity;
        init(activity);
    }

    public void init(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        localPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE keeps the screen on a little longer after release; the lock is created
        // once here and is acquired only on a near reading.
        localWakeLock = localPowerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
    }

    public void register() {
        LogUtil.w(TAG, " register() ");
        this.wakeLockEnable = true;
        this.mediaPlayerCompletion = false;
        if (null != sensorManager) {
            sensorManager.registerListener(sensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unRegister() {
        LogUtil.w(TAG, " unRegister() ");
        this.wakeLockEnable = false;
        // The flags are flipped before unregistering, so any onSensorChanged call that still
        // arrives after these assignments returns at the gate.
        this.mediaPlayerCompletion = true;
        if (null != sensorManager) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        releaseLocalWakeLock();
    }

    public void onDestroy() {
        wakeLockEnable = false;
        mediaPlayerCompletion = true;
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        // Released before localWakeLock is nulled below, because releaseLocalWakeLock does nothing
        // once the field is null.
        releaseLocalWakeLock();
        if (null != localWakeLock) {
            localWakeLock = null;
        }
        if (null != localPowerManager) {
            localPowerManager = null;
        }
        // Nulled only after unregisterListener above has used it.
        sensorEventListener = null;
        activity = null;
        context = null;
    }

    public void setWakeLockEnable(boolean wakeLockEnable) {
        // Can reopen the gate after unRegister(): with this true, the listener acts even while
        // mediaPlayerCompletion is still true.
        this.wakeLockEnable = wakeLockEnable;
    }

    public void setMediaPlayerCompletion(boolean mediaPlayerCompletion) {
        this.mediaPlayerCompletion = mediaPlayerCompletion;
    }

    public void setPlayerModeDisable(boolean playerModeDisable) {
        this.playerModeDisable = playerModeDisable;
    }

    SensorEventListener sensorEventListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            LogUtil.w(TAG, " onAccuracyChanged() ");
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Drops the event only in the state that unRegister() and onDestroy() leave behind,
            // lock disabled and playback complete; enable true with completion true passes, and so
            // does completion false.
            if (!wakeLockEnable && mediaPlayerCompletion) {
                return;
            }
            // Activity.isDestroyed() exists only from API 17, so older devices rely on the
            // isFinishing() check above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
            float[] its = event.values;
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // Only an exact 0.0 counts as near; any other value, such as 5.0, takes the far
                // branch.
                if (its[0] == 0.0) {
                    if (!playerModeDisable){
                        // A plugged headset takes priority in both branches, so with a headset the
                        // route stays in headset mode whether the reading is near or far.
                        if (PersistentInMemory.getInstance().isHeadSetPlug()){
                            PlayerManager.getInstance().changeToHeadsetMode();
                        }else {
                            PlayerManager.getInstance().changeToEarpieceMode();
                        }
                    }
                    // The isHeld() guard stops a repeated near reading from acquiring twice;
                    // acquire() has no timeout, so the lock stays held until a far reading,
                    // unRegister() or onDestroy() releases it.
                    if (localWakeLock != null && !localWakeLock.isHeld()) {
                        localWakeLock.acquire();
                    }
                    if (!mediaPlayerCompletion){
                        wakeLockEnable = true;
                    }
                } else {
                    if (!playerModeDisable){
                        if (PersistentInMemory.getInstance().isHeadSetPlug()){
                            PlayerManager.getInstance().changeToHeadsetMode();
                        }else {
                            PlayerManager.getInstance().changeToSpeakerMode();
                        }
                    }
                    releaseLocalWakeLock();
                    // Example: register(), then setMediaPlayerCompletion(true), then a far reading
                    // sets enable false; with completion true, every later event then stops at the
                    // gate until register() or setWakeLockEnable(true).
                    if (mediaPlayerCompletion){
                        wakeLockEnable = false;
                    }else {
                        wakeLockEnable = true;
                    }
                }
            }
        }
    };

    public void releaseLocalWakeLock() {
        if (localWakeLock != null) {
            try {
                // Turning off reference counting first lets one release() free the lock however
                // many times it was acquired; any exception is caught and ignored, so callers run
                // this whether or not the lock is held.
                localWakeLock.setReferenceCounted(false);
                localWakeLock.release();
            } catch (Exception localException) {
            }
        }
    }
}
