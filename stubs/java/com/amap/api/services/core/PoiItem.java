/*
 * Stand-in for AMap search's place (POI): a title at a point, with its city.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final LatLonPoint latLonPoint;
    private final String cityName;

    public PoiItem(String title, LatLonPoint latLonPoint, String cityName) {
        this.title = title;
        this.latLonPoint = latLonPoint;
        this.cityName = cityName;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return "";
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return "";
    }
}
