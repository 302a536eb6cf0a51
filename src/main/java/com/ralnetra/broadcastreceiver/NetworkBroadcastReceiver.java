/*
 * Receives connectivity broadcasts and logs the mobile, Wi-Fi and overall state read from
 * NetworkHelper. It passes only the overall flag to a single registered listener.
 */
package com.ralnetra.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnetra.network.NetworkHelper;
import com.ralnetra.utils.LogUtil;

public class NetworkBroadcastReceiver extends BroadcastReceiver{
	private static final String TAG = "NetworkBroadcastReceiver";
	/**
	 * Only one listener is held; each call to the setter replaces the previous one.
	 */
	private INetworkChangeListener listener;
	@Override
	public void onReceive(Context context, Intent intent) {
		//这个监听网络连接的设置，包括wifi和移动数据的打开和关闭。
	    boolean isMobileConnected = NetworkHelper.get().isMobileConnected();
	    boolean isWifiConnected = NetworkHelper.get().isWifiConnected();
	    boolean isConnected = NetworkHelper.get().isConnected();
	    LogUtil.w(TAG," isMobileConnected = " + isMobileConnected + " , isWifiConnected = " + isWifiConnected +" , isConnected = " + isConnected);
	    // The listener is optional; with none set, the broadcast is only logged.
	    if(listener != null){
	    	listener.onNetworkChange(isConnected);
	    }
	}
/**
 * 设置网络状态切换监听接口
 * @param listener
 */
	public void setINetworkChangeListener( INetworkChangeListener listener) {
		this.listener = listener;
	}
	
	/**
	 *  回调网络状态切换的接口
	 */
   public interface INetworkChangeListener{
	    public void onNetworkChange(boolean isConnected);
   }
      
}
