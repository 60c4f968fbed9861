/*
 * Draws a walking route on the map as one polyline that runs from the start point through every
 * step's points, in order, to the end point. It also adds titled start and end markers and,
 * optionally, a marker at the first point of each step. Each marker and polyline added is kept in
 * a list, so removeFromMap can take all of them off the map.
 */
package com.mitavik.weichuxing.map;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线覆盖物：从起点沿每一步的折线画到终点，起终点加标记，节点标记可隐藏
 */
public class WalkRouteOverlay {
    private AMap aMap;
    private WalkPath walkPath;
    private LatLng startPoint, endPoint;
    private boolean nodeIconVisible = true;
    private List<Marker> markers = new ArrayList<>();
    private List<Polyline> polylines = new ArrayList<>();

    public WalkRouteOverlay(AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint target) {
        this.aMap = aMap;
        this.walkPath = walkPath;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(target);
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 是否显示每一步起点的节点标记，在addToMap前设置
     */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void addToMap() {
        PolylineOptions options = new PolylineOptions().color(Color.parseColor("#FF8A00")).width(18);
        options.add(startPoint);
        for (WalkStep step : walkPath.getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            // A step with no points adds neither a marker nor vertices.
            if (nodeIconVisible && points.size() > 0) {
                // Centering the anchor puts the middle of the icon on the step's first point.
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(points.get(0))).anchor(0.5f, 0.5f)));
            }
            for (LatLonPoint point : points) {
                options.add(toLatLng(point));
            }
        }
        options.add(endPoint);
        // Example: two steps of three and two points give 1 + 3 + 2 + 1 = 7 vertices; with node
        // icons on, 2 step markers plus start and end make 4 markers.
        polylines.add(aMap.addPolyline(options));
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint).title("起点")));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint).title("终点")));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        // The lists are emptied so a later addToMap starts a fresh set and a second remove does
        // nothing.
        markers.clear();
        polylines.clear();
    }
}
