/*
 * Holds the data for one map marker: the place name, a distance String and numeric coordinates.
 * The coordinates are doubles, so an absent value reads 0.0. distance comes precomputed in the
 * response and is not derived from these coordinates.
 */
package com.ralnetra.response;

/**
 * An order shown on the rider map (/api/user/order/map/list).
 */
public class MapOrderListBean {

    private String addressName;
    private String distance;
    private double latitude;
    private double longitude;

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
