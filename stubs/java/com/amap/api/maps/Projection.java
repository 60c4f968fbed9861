/*
 * Stand-in for AMap's projection: Web Mercator screen points from the map's current camera and
 * view size (256 px world at zoom 0).
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Unlike AMap's projection, which follows the rendered map including any rotation or tilt, this
 * one assumes a flat, unrotated Web Mercator map the width and height of the view, centred on the
 * camera target.
 */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = worldSize(camera.zoom);
        double x = (x(latLng.longitude) - x(camera.target.longitude)) * scale + map.width() / 2.0;
        double y = (y(latLng.latitude) - y(camera.target.latitude)) * scale + map.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = worldSize(camera.zoom);
        double x = x(camera.target.longitude) + (point.x - map.width() / 2.0) / scale;
        double y = y(camera.target.latitude) + (point.y - map.height() / 2.0) / scale;
        return new LatLng(latitude(y), x * 360 - 180);
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    /** Longitude to world x in [0, 1). */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to world y in [0, 1], north at 0. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
