/*
 * Stand-in for the Baidu map SDK's BaiduMap: the centre, zoom level and markers its MapView draws.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    LatLng center = new LatLng(0, 0);
    float zoom = 12;
    final List<MarkerOptions> markers = new ArrayList<>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        zoom = update.zoom;
        view.invalidate();
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
