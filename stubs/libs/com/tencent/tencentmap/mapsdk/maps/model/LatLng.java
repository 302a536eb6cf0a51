// Stand-in for the Tencent map SDK (see maps/MapView): a point on the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
