/*
 * Groups map items that fall in one screen-sized grid cell into a single AMap marker. The
 * constructor turns the first item's screen position into a LatLngBounds square, and callers
 * append more items with addClusterItem. setKeyAndOptions then builds the marker options and icon
 * from the collected list, and addNewMarker or setMarker(null) places the marker. setKeyAndOptions
 * must run before either of those, since options stays null until it does, and reMoveMarker needs
 * a marker already placed.
 */
package com.mitavik.weichuxing.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.tools.ImageTool;

import java.util.ArrayList;

public class MyGaodeImageView {

    /**
     * Set to the only item when the cluster holds one, and to null otherwise.
     */
    private ClusterItem key;
    private ArrayList<ClusterItem> includeClusterItems;
    private Marker marker;
    private AMap aMap;
    private MarkerOptions options;
    private LatLngBounds bounds;

    public ClusterItem getKey() {
        return key;
    }

    public ArrayList<ClusterItem> getIncludeMarkers() {
        return includeClusterItems;
    }

    /**
     * Passed to each item's getImageBitmap and getCars; 0 labels clusters by summed cars, any
     * other value by item count.
     */
    private int flag;

    public MyGaodeImageView(ClusterItem firstMarkers, int gridSize, Projection projection, AMap aMap, int flag) {
        this.aMap = aMap;
        this.flag = flag;
        // Grid cell around the first item, expanded by gridSize pixels on screen
        Point centerInScreen = projection
                .toScreenLocation(firstMarkers.getLatLng());
        // Screen y grows downward, so this point is the lower-left (south-west) corner and the
        // next is the upper-right (north-east), matching LatLngBounds' argument order; e.g. center
        // (500,300) with gridSize 100 gives (400,400) and (600,200).
        Point southEastInScreen = new Point(centerInScreen.x - gridSize,
                centerInScreen.y + gridSize);
        Point northWestInScreen = new Point(centerInScreen.x + gridSize,
                centerInScreen.y - gridSize);

        this.bounds = new LatLngBounds(
                projection.fromScreenLocation(southEastInScreen),
                projection.fromScreenLocation(northWestInScreen));

        // Seeded with the first item, so the list starts non-empty and later size() checks see at
        // least 1.
        includeClusterItems = new ArrayList<ClusterItem>();
        includeClusterItems.add(firstMarkers);
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void addClusterItem(ClusterItem m) {
        includeClusterItems.add(m);
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        if (marker == null)
            addNewMarker();
        else
            this.marker = marker;
    }

    public void addNewMarker() {
        // A single item stores itself as the marker object, while a cluster stores this instance,
        // so code reading getObject gets either the item or this cluster.
        if (includeClusterItems.size() == 1) {
            marker = aMap.addMarker(options);
            marker.setObject(includeClusterItems.get(0));
        } else {
            marker = aMap.addMarker(options);
            marker.setObject(this);
        }


    }

    public void setKeyAndOptions() {
        int s = includeClusterItems.size();
        if (includeClusterItems.size() == 1) {
            key = includeClusterItems.get(0);
            LatLng latLng = includeClusterItems.get(0).getLatLng();

            options = new MarkerOptions();
            options.position(latLng)
                    .title(includeClusterItems.get(0).getName());

            Bitmap bitmap = getImageBitmap();
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        } else {
            key = null;
            // Clusters sit at the arithmetic mean of member coordinates, e.g. items at (30,120)
            // and (32,122) give (31,121); unlike single items, no title is set.
            double centerLatitude = 0, centerLongitude = 0;
            for (ClusterItem m : includeClusterItems) {
                centerLatitude += m.getLatLng().latitude;
                centerLongitude += m.getLatLng().longitude;
            }
            options = new MarkerOptions();
            options.position(
                    new LatLng(centerLatitude / s, centerLongitude / s));
            options.icon(BitmapDescriptorFactory.fromBitmap(getImageBitmap()));
        }
    }

    public void reMoveMarker() {
        // Throws NullPointerException if no marker has been placed yet.
        marker.remove();
    }

    public Bitmap getImageBitmap() {
        Bitmap bitmap;
        if (includeClusterItems.size() == 1) {
            ClusterItem t = includeClusterItems.get(0);
            bitmap = t.getImageBitmap(flag);
        } else {

            if (flag == 0) {
                int cars = 0;
                for (ClusterItem t : includeClusterItems) {
                    cars += t.getCars(flag);
                }
                // The summed cars pick the label: 0 uses the alternate background, and anything
                // above 99 is capped at 99辆+; e.g. counts 2, 0, 5 give 7辆.
                if (cars == 0) {
                    bitmap = ImageTool.getBitmap("" + cars + "辆", MyAppcation.getMyAppcation(), R.mipmap.net_none_img_bg_1, ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color.black_text_color));
                } else if (cars > 99) {
                    bitmap = ImageTool.getBitmap("99辆+", MyAppcation.getMyAppcation(), R.mipmap.net_img_bg, ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color.black_text_color));
                } else {
                    bitmap = ImageTool.getBitmap("" + cars + "辆", MyAppcation.getMyAppcation(), R.mipmap.net_img_bg, ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color.black_text_color));
                }
            } else {
                // A non-zero flag labels by item count instead of cars, e.g. three items give 3网点.
                bitmap = ImageTool.getBitmap(includeClusterItems.size() + "网点", MyAppcation.getMyAppcation(), R.mipmap.net_img_bg, ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color.black_text_color));
            }
        }
        return bitmap;
    }


}
