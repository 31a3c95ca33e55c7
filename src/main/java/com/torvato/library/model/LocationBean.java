/*
 * Holds one location as an address string and its two coordinates. All three are set in the
 * constructor and only read through getters, since there are no setters.
 */
package com.torvato.library.model;

/**
 * 定位结果，以 JSON {address, latitude, longitude} 交给网页
 */
public class LocationBean {

    private String address;

    private double latitude;

    private double longitude;

    public LocationBean(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
