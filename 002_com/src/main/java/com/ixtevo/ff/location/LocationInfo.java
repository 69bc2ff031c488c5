/*
 * Immutable coordinate pair: both values are set once in the constructor and only read afterwards;
 * no range is checked.
 */
package com.ixtevo.ff.location;

/**
 * A point by latitude and longitude.
 */
public class LocationInfo {

    private double latitude;

    private double longitude;

    public LocationInfo(double latitude, double longitude) {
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
