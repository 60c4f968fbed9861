/*
 * Long-rent mode of the map screen, built on BaseMainFragment. It hides the refresh, scan and
 * use-car buttons and draws whatever is already in mClusterItems, leaving marker and map events
 * unhandled.
 */
package com.mitavik.weichuxing.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.weichuxing.map.ClusterItem;

/**
 * 长租
 */

public class MainLongRentFragment extends BaseMainFragment {

    @Override
    View getViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    void init() {
        ivFresh.setVisibility(View.GONE);//更新按钮不可见
        ivScan.setVisibility(View.GONE);//扫码按钮不可见
        tvUseCar.setVisibility(View.GONE);//立即用车按钮不可见
    }

    @Override
    void setNetWorkData() {
        // Skipped while the overlay does not exist. The second argument is 1 here, while the pile
        // fragment passes 2.
        if (mMapOverlay != null)
            mMapOverlay.setMarkerListall(mClusterItems, 1);
    }

    @Override
    public void onMarkerClick(ClusterItem cluster) {

    }

    @Override
    public void onMapClick() {

    }

    @Override
    public void onCarMarkerClick(ClusterItem cluster, int item) {

    }

    @Override
    public void onClickGo(ClusterItem cluster) {

    }

    @Override
    public void PanoramaVisible(ClusterItem cluster) {

    }
}
