/*
 * Dispatches system broadcasts about the screen, the headset jack and Bluetooth headset
 * connections. Screen events go to one optional IScreenStateListener. Screen-on is forwarded only
 * when no lock is configured; with a lock, the later ACTION_USER_PRESENT marks the unlock. Headset
 * and Bluetooth events update the flags in PersistentInMemory and change audio routing on the
 * AudioManager taken from PlayerManager. Which of these actions arrive depends on the filter the
 * receiver is registered with.
 */
package com.ralnetra.broadcastreceiver;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.ralnetra.media.PlayerManager;
import com.ralnetra.utils.LogUtil;
import com.ralnetra.utils.PersistentInMemory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = "ScreenBroadcastReceiver";
	private  IScreenStateListener mScreenStateListener;
	private final String SYSTEM_DIALOG_REASON_KEY = "reason";
	private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
	private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtil.w(TAG, " onReceive() action = " + action);
		if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
			// The lock check uses reflection into a hidden framework class, and any failure there
			// yields false, so screen-on is then forwarded.
			boolean phoneHasLock = isPhoneHasLock(context);
		    Log.w(TAG," isPhoneHasLock = " + phoneHasLock);
			if (mScreenStateListener != null && !phoneHasLock){
				mScreenStateListener.onScreenOn();
			}
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
			if(mScreenStateListener != null) {
				mScreenStateListener.onScreenOff();
			}
		} else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
			if(mScreenStateListener != null) {
				mScreenStateListener.onUserPresent();
			}
		}
		// Intent.ACTION_CLOSE_SYSTEM_DIALOGS 在按home键和按最近活动的时候都会发送广播
		else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
			String systemDialogReason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
		} else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {

			// The jack extra is 1 when plugged and 0 when unplugged; a missing extra defaults to 0
			// and is handled as unplugged.
			int headsetState = intent.getIntExtra("state", 0);
			AudioManager audioManager = PlayerManager.getInstance().getAudioManager();
			if (headsetState == 1) {
				LogUtil.w(TAG, " 耳机已插入 ");
				PersistentInMemory.getInstance().setHeadSetPlug(true);
				// Both branches turn the speakerphone off, so plugging and unplugging end with the
				// same routing and differ only in the stored flag.
				audioManager.setSpeakerphoneOn(false);
			} else if (headsetState == 0) {
				LogUtil.w(TAG, " 耳机已拔出 ");
				PersistentInMemory.getInstance().setHeadSetPlug(false);
				audioManager.setSpeakerphoneOn(false);
			}

		} else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
			// A missing state extra defaults to disconnected.
			int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
			LogUtil.w(TAG, "BluetoothHeadsetBroadcastReceiver.onReceive: a=ACTION_CONNECTION_STATE_CHANGED, BT state: " + state);
			// The flag is cleared first, so every state other than connected, including connecting
			// and disconnecting, leaves it false.
			PersistentInMemory.getInstance().setBluetoothConnected(false);
			AudioManager audioManager = PlayerManager.getInstance().getAudioManager();
			LogUtil.w(TAG, " audioManager = " + audioManager);
			if (state == BluetoothHeadset.STATE_CONNECTED) {
				PersistentInMemory.getInstance().setBluetoothConnected(true);
				if (audioManager != null) {
					// Starts the SCO link and then routes audio over it; the disconnecting and
					// disconnected branches undo these two steps in reverse order.
					audioManager.startBluetoothSco();
					audioManager.setBluetoothScoOn(true);
				}
				LogUtil.w(TAG, "连接成功");
			} else if (state == BluetoothHeadset.STATE_CONNECTING) {
				// Connecting only logs, and routing waits for the connected state.
				LogUtil.w(TAG, "连接中");
			} else if (state == BluetoothHeadset.STATE_DISCONNECTING) {
				LogUtil.w(TAG, "断开连接");
				if (audioManager != null) {
					audioManager.setBluetoothScoOn(false);
					audioManager.stopBluetoothSco();
				}
			} else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
				LogUtil.w(TAG, "断开连接");
				if (audioManager != null) {
					audioManager.setBluetoothScoOn(false);
					audioManager.stopBluetoothSco();
				}
			}

		}

	}
	
	
   public void setScreenStateListener(IScreenStateListener listener){
	    mScreenStateListener = listener;
   }
   
   public interface IScreenStateListener{
	   public void onScreenOn();
	   public void onScreenOff();
	   public void onUserPresent();
	   public void onHomePressed();
	   public void onMoreApp();
   }
   
   /**
    * Builds LockPatternUtils by reflection with this context and reads getActivePasswordQuality;
    * any quality other than 0 counts as a lock.
    */
   private boolean isPhoneHasLock(Context context) {
	      boolean isPhoneHasLock = false;  
	      try {  
	            Class<?> clz = Class.forName("com.android.internal.widget.LockPatternUtils");  
	            
	            Constructor<?> constructor = clz.getConstructor(Context.class);  
	            Object obj = constructor.newInstance(context);  
	            Method method = clz.getMethod("getActivePasswordQuality");  
	            //如果最后getActivePasswordQuality()返回的是DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED说明没有设置过密码锁。  
	            int quality = (Integer) method.invoke(obj);  
	           
	            //如果密码锁设置了，说明锁屏已经处于开启状态  
	            if (quality != 0) {  
	                isPhoneHasLock = true;  
	            }  
	        } catch (Exception e) {  
	            Log.e("reflectInternalUtils", "ex:" + e);  
	            // Any failure here, such as the class, constructor or method not being found,
	            // reports no lock.
	            return false;  
	        } 
	    return isPhoneHasLock;  
	}

}
