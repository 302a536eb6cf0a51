/*
 * Tracks Wi-Fi and mobile connectivity as a bit mask, and lets callers query it or block until a
 * wanted state appears. onCreate must run first: it stores the Context and registers a broadcast
 * receiver. After that, get() returns the single instance from the enum holder, and onDestroy
 * unregisters the receiver and clears the Context. Every query rebuilds netState from
 * ConnectivityManager under the lock and signals all waiters, so waitNetworkReady rechecks
 * whenever the receiver or any other thread refreshes the state.
 */
package com.ralnetra.network;

import android.accounts.NetworkErrorException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class NetworkHelper
{
	private static final String TAG = "NetworkHelper";

	/**
	 * Flags combine with bitwise OR in netState, and NET_NOTCONNECT is the empty mask; Wi-Fi
	 * connected while mobile is connecting reads 0x0004 | 0x0010 = 0x0014.
	 */
	public static final short NET_NOTCONNECT = 0;
	public static final short NET_MOBILE = 0x0001;
	public static final short NET_WIFI = 0x0004;
	public static final short NET_SUSPENDED = 0x0008;
	public static final short NET_CONNECTING = 0x0010;

	public static final long DELAY_START_UPDATES = 35 * 1000L;

	private short netState = NET_NOTCONNECT;
	private Context context;
	/**
	 * Reentrant, so waitNetworkReady can call isDisconnected and through it checkNetworkInfo while
	 * already holding the lock.
	 */
	private Lock lock = new ReentrantLock();
	private Condition condition = lock.newCondition();

	NetworkHelper()
	{
	}

	/**
	 * Only the first call while no Context is stored takes effect. The receiver is registered only
	 * when the Wi-Fi system service exists.
	 */
	public static synchronized void onCreate(Context context)
	{
		if (NetworkHelperSingleTon.INSTANCE.helper.context == null)
		{
			NetworkHelperSingleTon.INSTANCE.helper.context = context;
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null)
			{
				NetworkHelperSingleTon.INSTANCE.helper.RegisterWifiWatcher();
			}
		}
	}

	public synchronized void onDestroy()
	{
		if (context != null)
		{
			UnregisterWifiWatcher();
			context = null;
		}
	}

	/**
	 * Throws until onCreate has stored a Context, and again after onDestroy clears it.
	 */
	public static synchronized NetworkHelper get()
	{
		if (NetworkHelperSingleTon.INSTANCE.helper.context == null)
		{
			throw new RuntimeException("not regist");
		}

		return NetworkHelperSingleTon.INSTANCE.helper;
	}

	public boolean isWifiConnected()
	{
		checkNetworkInfo();
		return (netState & NET_WIFI) == NET_WIFI ? true : false;
	}

	public boolean isMobileConnected()
	{
		checkNetworkInfo();
		return (netState & NET_MOBILE) == NET_MOBILE ? true : false;
	}

	public boolean isConnected()
	{
		return (isWifiConnected() || isMobileConnected());
	}

	public boolean isDisconnected()
	{
		checkNetworkInfo();
		return (netState == NET_NOTCONNECT) ? true : false;
	}

	public boolean isConnecting()
	{
		checkNetworkInfo();
		// Each call refreshes the state again. The second clause reduces to mobile not being
		// connected, because a mobile connection alone already makes isConnected true.
		return (((netState & NET_CONNECTING) == NET_CONNECTING) && (!isMobileConnected() || !isConnected()));
	}

	/**
	 * Throws NetworkErrorException if the network is disconnected on entry, or if waitMSec elapses
	 * before testState holds. With waitMSec 0 the loop is skipped and only the current state
	 * decides.
	 */
	public void waitNetworkReady(short waitState, long waitMSec) throws InterruptedException,
			NetworkErrorException
	{
		lock.lock();
		try
		{
			if (isDisconnected())
			{
				throw new NetworkErrorException("disconnected");
			}

			if (testState(waitState))
			{
				return;
			}

			// awaitNanos releases the lock while parked, so the receiver thread can refresh and
			// signal. It returns the time left, so the loop absorbs spurious wakeups and stops
			// once that reaches zero or below.
			long nanos = TimeUnit.MILLISECONDS.toNanos(waitMSec);
			while (!testState(waitState) && nanos > 0)
			{
				nanos = condition.awaitNanos(nanos);
			}
			condition.signal();
			if (!testState(waitState))
			{
				throw new NetworkErrorException("waiting state flag timeout.");
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	private boolean testState(short wantState)
	{
		// A positive mask matches if any of its bits is set: NET_WIFI | NET_MOBILE (5) against
		// Wi-Fi only (4) gives 5 & 4 = 4 > 0. Zero or a negative value must equal netState
		// exactly.
		return wantState > 0 ? (wantState & netState) > 0 : netState == wantState;
	}

	private void checkNetworkInfo()
	{
		lock.lock();
		try
		{
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// Rebuilt from zero each time, so flags from an earlier refresh never linger.
			netState = NET_NOTCONNECT;
			NetworkInfo wifi = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			State state = wifi == null ? State.UNKNOWN : wifi.getState();
			switch (state)
			{
			case CONNECTED:
				netState |= NET_WIFI;
				break;
			case SUSPENDED:
				// Suspended Wi-Fi and suspended mobile set the same bit, so the mask cannot tell
				// them apart.
				netState |= NET_SUSPENDED;
				break;
			case CONNECTING:
				netState |= NET_CONNECTING;
			default:
				break;
			}

			NetworkInfo mobile = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			state = mobile == null ? State.UNKNOWN : mobile.getState();
			if (mobile != null)
			{
				mobile.isAvailable();
			}

			switch (state)
			{
			case CONNECTED:
				netState |= NET_MOBILE;
				break;
			case SUSPENDED:
				netState |= NET_SUSPENDED;
				break;
			case CONNECTING:
				netState |= NET_CONNECTING;
			default:
				break;
			}

			// Wakes every thread parked in waitNetworkReady so each rechecks its wanted state.
			condition.signalAll();
		}
		finally
		{
			lock.unlock();
		}
	}

	private class ConnectionChangeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Four actions are registered, but only NETWORK_STATE_CHANGED_ACTION triggers a
			// refresh.
			if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
			{
				checkNetworkInfo();
			}
		}
	}

	private ConnectionChangeReceiver wifiWatcher;

	private void RegisterWifiWatcher()
	{
		if (wifiWatcher == null)
		{
			wifiWatcher = new ConnectionChangeReceiver();
		}
		IntentFilter ifilter = new IntentFilter();
		ifilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		ifilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
		ifilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		ifilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		context.registerReceiver(wifiWatcher, ifilter);
	}

	private void UnregisterWifiWatcher()
	{
		if (wifiWatcher != null)
		{
			context.unregisterReceiver(wifiWatcher);
			wifiWatcher = null;
		}
	}
}
