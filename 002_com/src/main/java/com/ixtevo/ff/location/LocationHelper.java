/*
 * Static helpers that store and read the user's city, coordinates and street through
 * PublicStorage, and compute distances in kilometres to the current position. The current position
 * is resolved in order from a cached suggestion result set by setCachedResult, then the stored
 * coordinates, then DEFAULT_POINT. The street name follows the same cached-then-stored order.
 * LocationManager writes these values after a successful fix and clears the cache after a manual
 * one.
 */
package com.ixtevo.ff.location;

import android.text.TextUtils;

import com.ixtevo.ff.data.api.model.BaiduSuggestionBeans;
import com.ixtevo.ff.storage.PublicStorage;

public class LocationHelper {
    /**
     * Set from outside; while null, lookups fall through to storage.
     */
    private static BaiduSuggestionBeans.Result cachedResult;

    public static final CityLocation DEFAULT_CITY = new CityLocation("上海市", "289");
    /**
     * Last fallback in currentLocation when neither the cache nor storage has both coordinates.
     */
    public static final LocationInfo DEFAULT_POINT = new LocationInfo(31.249162, 121.487899);

    public static double distanceToCurrent(double lat2, double lng2) {
        // A point of exactly 0,0 returns 0 without looking up the current position.
        if(lat2 == 0  && lng2 == 0) return 0;
        LocationInfo currentLocation = currentLocation();
        return calculateDistance(lat2, lng2, currentLocation.getLatitude(), currentLocation.getLongitude());
    }


    /**
     * Spherical law of cosines with radius 6378.137 km, so the result is in kilometres; e.g. two
     * points on the equator 90 degrees of longitude apart give cos of about 0, acos of about
     * 1.5708 and roughly 10018.75 km.
     */
    public static double calculateDistance(double latA, double lngA, double latB, double lngB) {
        double EARTH_RADIUS = 6378.137;
        double radiansAX = Math.PI * latA / 180.0; // A纬弧度
        double radiansBX = Math.PI * latB / 180.0; // B纬弧度
        double cos = Math.cos(radiansAX) * Math.cos(radiansBX) * Math.cos((lngA - lngB) * Math.PI / 180.0) + Math.sin(radiansAX) * Math.sin(radiansBX);
        // Rounding can push the value just outside -1..1, for identical points slightly above 1,
        // where Math.acos returns NaN, so it is clamped.
        if (cos > 1) {
            cos = 1;
        }
        if (cos < -1) {
            cos = -1;
        }
        double distance = EARTH_RADIUS * Math.acos(cos);
        return distance;
    }

    public static CityLocation loadSavedCity() {
        String name = PublicStorage.getString("city_name");
        String code = PublicStorage.getString("city_code");
        // Both parts must be non-empty; otherwise null is returned.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code)) {
            return new CityLocation(name, code);
        }
        return null;
    }

    public static void setCachedResult(BaiduSuggestionBeans.Result result) {
        cachedResult = result;
    }

    /**
     * canbe null
     *
     * @param city
     */
    public static void saveCity(CityLocation city) {
        if (city != null) {
            PublicStorage.putString("city_name", city.getName());
            PublicStorage.putString("city_code", city.getCode());
        }
    }

    /**
     * canbe null
     *
     * @param location
     */
    public static void saveLocation(LocationInfo location) {
        if (location != null) {
            PublicStorage.putDouble("city_latitude", location.getLatitude());
            PublicStorage.putDouble("city_longitude", location.getLongitude());
        }
    }

    public static void saveStreet(String name) {
        if (!TextUtils.isEmpty(name)) {
            PublicStorage.putString("street_name", name);
        }
    }

    public static LocationInfo currentLocation() {
        Double latitude = null;
        Double longitude = null;
        if (cachedResult != null && cachedResult.getLocation() != null) {
            latitude = cachedResult.getLocation().getLat();
            longitude = cachedResult.getLocation().getLng();
        }
        // Coordinates are taken as a pair: if either is missing, both come from the next source.
        if (latitude == null || longitude == null) {
            latitude = PublicStorage.getDouble("city_latitude");
            longitude = PublicStorage.getDouble("city_longitude");
        }
        if (latitude == null || longitude == null) {
            latitude = DEFAULT_POINT.getLatitude();
            longitude = DEFAULT_POINT.getLongitude();
        }
        return new LocationInfo(latitude.doubleValue(), longitude.doubleValue());
    }

    public static String currentStreet() {
        if (cachedResult != null && !TextUtils.isEmpty(cachedResult.getName())) {
            return cachedResult.getName();
        }
        return PublicStorage.getString("street_name");
    }
}
