/*
 * Stand-in for AMap's place search server: answers, on the main thread, one place titled by the
 * keyword in the query's city, at the device's last known location (or, without one, the centre
 * of the app's default city 郑州市), with code 1000 (success). A blank keyword gets code 1901
 * (invalid parameter) and no result.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        final PoiResult result;
        final int code;
        if (query.keyword == null || query.keyword.trim().length() == 0) {
            result = null;
            code = 1901;
        } else {
            ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
            pois.add(new PoiItem(query.keyword, point(), query.city));
            result = new PoiResult(query, pois);
            code = 1000;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onPoiSearched(result, code);
            }
        });
    }

    private LatLonPoint point() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    return new LatLonPoint(last.getLatitude(), last.getLongitude());
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission or no such provider: try the next one.
            }
        }
        return new LatLonPoint(34.7466, 113.6253);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize;
        private int pageNum;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }
}
