/*
 * Callbacks through which the map overlay reports network-marker, car-marker, blank-map and
 * info-window button taps to its owner.
 */
package com.mitavik.weichuxing.map;

public interface ClusterClickListener {
    public void onMarkerClick(ClusterItem clusterItem);
    public void onCarMarkerClick(ClusterItem clusterItem, int postion);
    public void onMapClick();
    public void PanoramaVisible(ClusterItem clusterItem);
    public void onClickGo(ClusterItem clusterItem);
}
