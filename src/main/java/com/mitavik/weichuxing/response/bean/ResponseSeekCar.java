/*
 * Carries one car-location point from the server, with a timestamp and a type. It exposes the
 * point as a ClusterItem whose position comes straight from the latitude and longitude fields.
 */
package com.mitavik.weichuxing.response.bean;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.mitavik.weichuxing.map.ClusterItem;

public class ResponseSeekCar implements ClusterItem {
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
    public long datetime;

    public int type;

    private static final long serialVersionUID = -2956328691165337471L;

    @Override
    public LatLng getLatLng() {
        LatLng latLng = new LatLng(latitude,longitude);
        return latLng;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getNetworkId() {
        return 0;
    }

    public int getCars(int isReturnCar){
        return 0;
    }

    public Bitmap getImageBitmap(int isQuickEndOrder){return null;}

    @Override
    public int getType() {
        // Always returns type code 0, unlike the 3 of ResponseSearchHistory; the instance field
        // type is not consulted here.
        return 0;
    }

    @Override
    public boolean hasImgs() {
        return false;
    }
}
