package com.ralnetra.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;

import com.ralnetra.utils.LogUtil;

import java.lang.reflect.Method;

/**
 * Routes played audio to the speaker, the earpiece or a plugged headset. It works on the
 * application's AudioManager: the context comes from init(Context) (MediaPlayerManager calls it)
 * or, before that, from the running application.
 */
public class PlayerManager {
    private static final String TAG = "PlayerManager";
    private static volatile PlayerManager instance;
    private Context context;
    private AudioManager audioManager;

    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (context != null && this.context == null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public synchronized AudioManager getAudioManager() {
        if (audioManager == null) {
            if (context == null) {
                init(currentApplication());
            }
            if (context != null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
        }
        return audioManager;
    }

    /**
     * Headset plugged: play through it, at normal mode with the speaker off.
     */
    public void changeToHeadsetMode() {
        AudioManager am = getAudioManager();
        if (am == null) {
            return;
        }
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(false);
        LogUtil.w(TAG, " changeToHeadsetMode() ");
    }

    /**
     * Phone at the ear: the call mode sends the sound to the earpiece.
     */
    public void changeToEarpieceMode() {
        AudioManager am = getAudioManager();
        if (am == null) {
            return;
        }
        am.setSpeakerphoneOn(false);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        LogUtil.w(TAG, " changeToEarpieceMode() ");
    }

    /**
     * Phone away from the ear: back to normal mode on the loudspeaker.
     */
    public void changeToSpeakerMode() {
        AudioManager am = getAudioManager();
        if (am == null) {
            return;
        }
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
        LogUtil.w(TAG, " changeToSpeakerMode() ");
    }

    public boolean isEarpieceMode() {
        AudioManager am = getAudioManager();
        return am != null && am.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }

    @SuppressLint("PrivateApi")
    private static Context currentApplication() {
        try {
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Context) method.invoke(null);
        } catch (Exception e) {
            LogUtil.w(TAG, " currentApplication() " + e);
            return null;
        }
    }
}
