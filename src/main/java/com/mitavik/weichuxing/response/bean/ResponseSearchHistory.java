/*
 * Wraps a saved search result (title, area names and a raw JSON point) so it can be placed on the
 * map as a ClusterItem next to other marker types. The map reads its position through getLatLng
 * and its label through getName, while the remaining interface methods return fixed defaults.
 */
package com.mitavik.weichuxing.response.bean;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.mitavik.weichuxing.map.ClusterItem;

import java.io.Serializable;

public class ResponseSearchHistory implements ClusterItem,Serializable {

    public String title;
    public String adName;
    public String provinceName;
    public String cityName;
    public JSONObject latLonPoint;

    @Override
    public LatLng getLatLng() {
        // When latLonPoint is null, both coordinates stay at 0, so the item is placed at latitude
        // 0, longitude 0 instead of failing.
        double v = 0;
        if (latLonPoint != null) {
            v = latLonPoint.getDoubleValue("latitude");
        }
        double v1 = 0;
        if (latLonPoint != null) {
            v1 = latLonPoint.getDoubleValue("longitude");
        }
        LatLng latLng = new LatLng(v, v1);
        return latLng;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getNetworkId() {
        return 0;
    }

    public int getCars(int isReturnCar){
        return 0;
    }

    public Bitmap getImageBitmap(int isQuickEndOrder){
        return null;
    }

    @Override
    public int getType() {
        // Fixed type code 3, unlike the 0 that ResponseSeekCar returns.
        return 3;
    }

    @Override
    public boolean hasImgs() {
        return false;
    }
}
