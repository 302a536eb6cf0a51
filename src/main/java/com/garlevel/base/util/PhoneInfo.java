/*
 * Reads device, SIM, network, location and app facts from Android system services and returns each
 * as a string. getInstance builds a fresh reader on every call, and each getter queries the system
 * anew with nothing cached. Exceptions from missing permissions or withdrawn APIs are caught
 * inside the getters. The two static methods need no instance.
 */
package com.garlevel.base.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device, network and app data for the risk item. Each getter answers "" (never null) when the
 * value can't be had: a missing permission, no SIM, no network, or an Android version that no
 * longer gives it to apps.
 */
@SuppressLint("MissingPermission")
public class PhoneInfo {

    /**
     * The application context is used when one exists, so a kept PhoneInfo does not hold an
     * activity alive.
     */
    private final Context context;

    private PhoneInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PhoneInfo getInstance(Context context) {
        return new PhoneInfo(context);
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Only the interface named wlan0 that has a hardware address counts. Each byte is
                // masked to 0..255 and printed as two uppercase hex digits, joined by colons;
                // bytes 0x0A and -1 give "0A:FF".
                if (!"wlan0".equals(ni.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtil.loge("PhoneInfo", e.getMessage());
        }
        return "";
    }

    public String getPhoneIMEI() {
        try {
            // A SecurityException for a missing phone-state permission also lands in this catch.
            return orEmpty(telephony().getDeviceId());
        } catch (Exception e) { // not given to apps since Android 10
            return "";
        }
    }

    public String getSimCardIMSI() {
        try {
            return orEmpty(telephony().getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public String getDeviceMachineId() {
        return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** The first non-loopback address; IPv6 ones may end in "%scope". */
    public String getIpAddr() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // IPv4 and IPv6 are treated alike: the first non-loopback address, in the order
                // the system lists interfaces and addresses, wins.
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        return orEmpty(address.getHostAddress());
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.loge("PhoneInfo", e.getMessage());
        }
        return "";
    }

    private Location lastLocation() {
        // Without either location permission no provider is asked. Otherwise each enabled
        // provider's last fix is tried in list order and the first non-null one is returned. No
        // new fix is requested, so the result may be old or absent.
        if (!granted(Manifest.permission.ACCESS_COARSE_LOCATION) && !granted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return null;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (Exception e) {
            LogUtil.loge("PhoneInfo", e.getMessage());
        }
        return null;
    }

    public String getLatitude() {
        // Latitude and longitude each call lastLocation separately, so they may come from
        // different fixes if a provider updates between the two calls.
        Location location = lastLocation();
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    public String getLongitude() {
        Location location = lastLocation();
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    /** 基站信息 "lac,cid" of a GSM cell. */
    public String getStationInfo() {
        try {
            CellLocation cell = telephony().getCellLocation();
            // Only a GSM cell gives a value, for example lac 4113 and cid 2051 give "4113,2051". A
            // null or non-GSM cell location gives "".
            if (cell instanceof GsmCellLocation) {
                GsmCellLocation gsm = (GsmCellLocation) cell;
                return gsm.getLac() + "," + gsm.getCid();
            }
        } catch (Exception e) {
            LogUtil.loge("PhoneInfo", e.getMessage());
        }
        return "";
    }

    public String getDeviceSoftwareVersion() {
        try {
            return orEmpty(telephony().getDeviceSoftwareVersion());
        } catch (Exception e) {
            return "";
        }
    }

    public String getProvidersName() {
        try {
            return orEmpty(telephony().getSimOperatorName());
        } catch (Exception e) {
            return "";
        }
    }

    public String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // With no active network the info is null and the result is ""; otherwise it is the
            // type name, such as WIFI or MOBILE.
            return info == null ? "" : orEmpty(info.getTypeName());
        } catch (Exception e) {
            return "";
        }
    }

    public String getApplicationName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getOSModel() {
        return orEmpty(Build.MODEL);
    }

    public String getOSSDKVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public String getManufacture() {
        return orEmpty(Build.MANUFACTURER);
    }

    /** 分辨率 "width*height" in pixels. */
    public String getScreenPx() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A 1080 by 2340 display gives "1080*2340". The values follow the current orientation, so
        // they swap in landscape.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * Static and given its own context, so it works without a PhoneInfo. If the package can't be
     * found, the result is "".
     */
    public static String getAppVersion(Context context) {
        try {
            return orEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Rooted when an su binary is on one of the usual paths. */
    public static boolean isRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/su/bin/su"};
        // Only file existence is tested: the first path found returns true, and an su binary
        // anywhere else goes unseen.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
