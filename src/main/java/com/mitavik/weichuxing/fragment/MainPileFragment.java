/*
 * Pile mode of the map screen: it hides the refresh and use-car buttons but keeps scan, and loads
 * pile locations with a version check. getAllNetwork sends the version stored in preferences. When
 * the server marks an update, the new points are cached under the request URL and drawn;
 * otherwise, or on a network error, the cached list is drawn. The loading dialog from
 * BaseMainFragment is shown before the request and dismissed in both callbacks.
 */
package com.mitavik.weichuxing.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetAllNetwork;
import com.mitavik.weichuxing.response.bean.ResponseAllNetwork;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.MyCache;

import java.util.ArrayList;

/**
 * 电桩fragment
 */

public class MainPileFragment extends BaseMainFragment {


    @Override
    View getViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    void init() {
        ivFresh.setVisibility(View.GONE);//更新按钮不可见
        tvUseCar.setVisibility(View.GONE);//立即用车按钮不可见

    }

    @Override
    void setNetWorkData() {
        getAllNetwork();// 电子桩位置
    }

    /**
     * 获取所有的电桩
     * 根据版本，对比，决定是否暗中缓存
     */
    public void getAllNetwork() {
        final RequestGetAllNetwork requestBean = new RequestGetAllNetwork();
        // The stored version number is sent so the server can compare it. Every successful
        // response writes its own times value back under the same key.
        requestBean.times = Helper_SharedPreferences.getIntSp("Get_all_network_timev16/");
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseAllNetwork get_all_networkResponse = JSON.parseObject(response, ResponseAllNetwork.class);
                Helper_SharedPreferences.setIntSp("Get_all_network_timev16/", get_all_networkResponse.times);//更新本地版本号
                // is_update 1 means the response carries the points to use, and they replace both
                // the cache and the current list. Any other value falls back to the cached copy.
                if (get_all_networkResponse.is_update == 1) {
                    String json = JSON.toJSONString(get_all_networkResponse.points);
                    MyCache.getMyCache().putCache(requestBean.getUrl(), json);//本地缓存
                    // The list is created on first load and emptied otherwise, so old points do
                    // not mix with the new ones.
                    if (mClusterItems == null) {
                        mClusterItems = new ArrayList<>();
                    } else {
                        mClusterItems.clear();
                    }
                    mClusterItems.addAll(get_all_networkResponse.points);
                    mMapOverlay.setMarkerListall(mClusterItems, 2);
                } else {
                    String json = MyCache.getMyCache().getCache(requestBean.getUrl());
                    // When the cache yields no list, the list is still cleared and an empty set of
                    // markers is drawn.
                    ArrayList<ResponseAllNetwork.PileNetWork> listCache = (ArrayList<ResponseAllNetwork.PileNetWork>) JSON.parseArray(json, ResponseAllNetwork.PileNetWork.class);
                    if (mClusterItems == null) {
                        mClusterItems = new ArrayList<>();
                    }
                    mClusterItems.clear();
                    if (listCache != null) {
                        mClusterItems.addAll(listCache);
                    }
                    mMapOverlay.setMarkerListall(mClusterItems, 2);
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                String json = MyCache.getMyCache().getCache(requestBean.getUrl());
                // On failure the map is redrawn from the cache only if something was cached.
                // Otherwise the current markers are left as they are.
                if (json != null && !"".equals(json)) {
                    ArrayList<ResponseAllNetwork.PileNetWork> listCache = (ArrayList<ResponseAllNetwork.PileNetWork>) JSON.parseArray(json, ResponseAllNetwork.PileNetWork.class);
                    if (mClusterItems == null)
                        mClusterItems = new ArrayList<ClusterItem>();
                    mClusterItems.clear();
                    for (ResponseAllNetwork.PileNetWork bean : listCache) {
                        mClusterItems.add(bean);
                    }
                    mMapOverlay.setMarkerListall(mClusterItems, 2);
                }

            }
        });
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
