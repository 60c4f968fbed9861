/*
 * Stand-in for AMap's map controller (renderer): keeps what the app sets (markers, polygons,
 * lines, camera, listeners, my-location style) and draws nothing. Camera changes take effect at
 * once and are reported (onCameraChange, onCameraChangeFinish) on the main looper. With
 * my-location enabled it reports the device's last known location.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AMap, which animates a camera change over the given duration and reports it while it
 * runs, this stub sets each update in one step before any listener hears of it. The duration
 * passed to animateCamera is ignored here, and CancelableCallback.onCancel is never called.
 */
public class AMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polygon> polygons = new ArrayList<Polygon>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    /** view is the map view: its context gives the location service, its size the projection. */
    public AMap(View view) {
        this.view = view;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(markers, options);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon(polygons, options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(polylines, options);
    }

    /** Markers on the map now, in the order added. */
    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        reportMyLocation();
    }

    /** A new listener set while my-location is on gets the last known location too. */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        boolean changed = listener != onMyLocationChangeListener;
        this.onMyLocationChangeListener = listener;
        if (changed) {
            reportMyLocation();
        }
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private void changeCamera(CameraUpdate update, final CancelableCallback callback) {
        camera = apply(update);
        final CameraPosition position = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(position);
                    onCameraChangeListener.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    private CameraPosition apply(CameraUpdate update) {
        if (update.bounds == null) {
            float zoom = Float.isNaN(update.zoom) ? camera.zoom : clampZoom(update.zoom);
            return new CameraPosition(update.target != null ? update.target : camera.target, zoom);
        }
        // Fits the bounds into the view less the padding; a single point gets the maximum zoom.
        double west = Projection.x(update.bounds.southwest.longitude);
        double east = Projection.x(update.bounds.northeast.longitude);
        double north = Projection.y(update.bounds.northeast.latitude);
        double south = Projection.y(update.bounds.southwest.latitude);
        double w = Math.max(1, width() - update.left - update.right);
        double h = Math.max(1, height() - update.top - update.bottom);
        double fit = Double.MAX_VALUE;
        if (east > west) {
            fit = Math.min(fit, w / Projection.worldSize(0) / (east - west));
        }
        if (south > north) {
            fit = Math.min(fit, h / Projection.worldSize(0) / (south - north));
        }
        float zoom = fit == Double.MAX_VALUE ? MAX_ZOOM : clampZoom((float) (Math.log(fit) / Math.log(2)));
        double scale = Projection.worldSize(zoom);
        double x = (west + east) / 2 - (update.left - update.right) / 2.0 / scale;
        double y = (north + south) / 2 - (update.top - update.bottom) / 2.0 / scale;
        return new CameraPosition(new LatLng(Projection.latitude(y), x * 360 - 180), zoom);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private void reportMyLocation() {
        final OnMyLocationChangeListener listener = onMyLocationChangeListener;
        if (!myLocationEnabled || listener == null) {
            return;
        }
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                last = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                last = null;
            }
            if (last != null) {
                break;
            }
        }
        if (last == null) {
            return;
        }
        final Location location = last;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMyLocationChange(location);
            }
        });
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
