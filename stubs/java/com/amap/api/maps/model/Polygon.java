/*
 * Stand-in for AMap's map polygon: keeps its outline, draws nothing. It sits in its map's polygon
 * list until remove().
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> onMap;
    private final List<LatLng> points;

    public Polygon(List<Polygon> onMap, PolygonOptions options) {
        this.onMap = onMap;
        this.points = new ArrayList<LatLng>(options.points);
        onMap.add(this);
    }

    public void remove() {
        onMap.remove(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
