// Stand-in for the Tencent location SDK (TencentLocationSdk-openplatform; its classes need the native
// libtencentloc.so of an Android device and do not run under Robolectric): a location fix, with the
// members the app calls.
package com.tencent.map.geolocation;

public interface TencentLocation {
    /** The error code of a good fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getProvider();

    float getAccuracy();

    float getBearing();

    String getAddress();
}
