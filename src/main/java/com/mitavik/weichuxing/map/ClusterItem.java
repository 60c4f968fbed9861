/*
 * Contract for a map point: its position, name, and a type code (network, car or order) that picks
 * the click handling, plus car, image and network-id accessors.
 */
package com.mitavik.weichuxing.map;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
    public static final int TYPE_NETWORK=1;
    public static final int TYPE_CAR=2;
    public static final int TYPE_ORDER=3;
    public LatLng getLatLng();
    public String getName();
    public int getCars(int index);
    public boolean hasImgs();
    public int getType();
    public Bitmap getImageBitmap(int flag);
    public int getNetworkId();
}
