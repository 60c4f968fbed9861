/*
 * Stand-in for AMap's map utilities: the straight-line distance between two points.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

    /**
     * Great-circle distance in metres on a sphere of radius 6371000.79 m; 0 if either point is
     * null.
     */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return 0;
        }
        double lat1 = Math.toRadians(a.latitude);
        double lng1 = Math.toRadians(a.longitude);
        double lat2 = Math.toRadians(b.latitude);
        double lng2 = Math.toRadians(b.longitude);
        double dx = Math.cos(lat1) * Math.cos(lng1) - Math.cos(lat2) * Math.cos(lng2);
        double dy = Math.cos(lat1) * Math.sin(lng1) - Math.cos(lat2) * Math.sin(lng2);
        double dz = Math.sin(lat1) - Math.sin(lat2);
        double chord = Math.sqrt(dx * dx + dy * dy + dz * dz);
        return (float) (Math.asin(chord / 2) * 1.27420015798544E7);
    }
}
