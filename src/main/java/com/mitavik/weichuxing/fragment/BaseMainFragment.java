/*
 * Base for the main map screens: inflates a shared layout holding an AMap map, inserts the
 * subclass's own view into its frame, and wires the locate, message and profile buttons.
 * onCreateView binds the views and forwards the map lifecycle, and initData sets up the overlay
 * and location layer. Location changes recentre the camera. Subclasses supply the child view,
 * setNetWorkData for drawing cluster data and init for their own setup, and setmClusterItems
 * replaces the items and redraws through setNetWorkData.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.mitavik.weichuxing.LoginActivity;
import com.mitavik.weichuxing.MessageActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.dialog.PersonProblemDialog;
import com.mitavik.weichuxing.map.ClusterClickListener;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.map.MapOverlay;

import java.util.ArrayList;

/**
 * Acts as the map's location listener and as the click listener for clusters in MapOverlay.
 */
public abstract class BaseMainFragment extends BaseFragment implements AMap.OnMyLocationChangeListener, ClusterClickListener {
    @Bind(R.id.mapView)
    TextureMapView mapView;
    @Bind(R.id.iv_fresh)
    ImageView ivFresh;
    @Bind(R.id.iv_scan)
    ImageView ivScan;
    @Bind(R.id.iv_loaction)
    ImageView ivLoaction;
    @Bind(R.id.tv_use_car)
    TextView tvUseCar;
    @Bind(R.id.iv_msg)
    ImageView ivMsg;
    @Bind(R.id.iv_persion)
    ImageView ivPersion;
    @Bind(R.id.fl_layout)
    FrameLayout flLayout;

    /**
     * Cleared in onDestroyView so the next initData fetches the map from the new view.
     */
    AMap mAMap;
    MapOverlay mMapOverlay;

    /**
     * Replaces the list wholesale and immediately asks the subclass to redraw it.
     */
    public void setmClusterItems(ArrayList<ClusterItem> mClusterItems) {
        this.mClusterItems = mClusterItems;
        setNetWorkData();
    }

    ArrayList<ClusterItem> mClusterItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The shared layout is inflated without a parent, and the optional child view goes into
        // its fl_layout frame before binding.
        View view = inflater.inflate(R.layout.fragment_main_base, null);
        View viewChild = getViewChild(inflater, container, savedInstanceState);
        if (viewChild != null) {
            FrameLayout flLayout = (FrameLayout) view.findViewById(R.id.fl_layout);
            flLayout.addView(viewChild);
        }
        // Binding must precede mapView.onCreate, which needs the bound field, and initData, which
        // uses the buttons.
        ButterKnife.bind(this, view);
        mapView.onCreate(savedInstanceState);
        // With lazy loading, initData is not run here unless the fragment is already visible;
        // without it, initData runs at once.
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return view;
    }

    @Override
    public void initData() {
        // The map object is fetched once per view and then reused, but a new overlay is built on every
        // initData call.
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
        // Registers this fragment for cluster clicks on the new overlay.
        mMapOverlay = new MapOverlay(mAMap);
        mMapOverlay.setOnClusterClickListener(this);
        // Location setup comes before setNetWorkData and init, so the map is configured before
        // subclasses draw on it.
        startLocation();
        setNetWorkData();
        init();

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                switch (v.getId()) {

                    case R.id.iv_loaction://点位到最新位置
                        startLocation();
                        break;

                    case R.id.iv_msg://消息
                        // Message and profile actions require a logged-in user; without a user
                        // bean, both open LoginActivity instead.
                        if (MyAppcation.getMyAppcation().getUserBean() != null) {
                            intent = new Intent(MyAppcation.getMyAppcation(), MessageActivity.class);
                        } else {
                            intent = new Intent(MyAppcation.getMyAppcation(), LoginActivity.class);
                        }
                        startActivity(intent);
                        break;
                    case R.id.iv_persion://我的
                        if (MyAppcation.getMyAppcation().getUserBean() != null) {
                            PersonProblemDialog personProblemDialog = new PersonProblemDialog(getActivity());
                            personProblemDialog.show();
                        } else {
                            intent = new Intent(MyAppcation.getMyAppcation(), LoginActivity.class);
                            startActivity(intent);
                        }

                        break;

                }
            }
        };
        ivLoaction.setOnClickListener(clickListener);
        ivMsg.setOnClickListener(clickListener);
        ivPersion.setOnClickListener(clickListener);
    }

    /**
     * Does nothing until initData has fetched the map. Each call rebuilds the location style and
     * re-registers this fragment as the listener.
     */
    public void startLocation() {
        if (mAMap != null) {
            MyLocationStyle myLocationStyle;
            myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.daohang));
//设置精度圈的边框颜色（透明）
            myLocationStyle.strokeColor(0x00FFFFFF);

//设置精度圈的填充颜色（透明）
            myLocationStyle.radiusFillColor(0x00FFFFFF);
            // Location updates are requested every 60,000 ms (one minute).
            myLocationStyle.interval(60 * 1000);
            myLocationStyle.myLocationType(5);
            mAMap.setMyLocationStyle(myLocationStyle);
            UiSettings mUiSettings = mAMap.getUiSettings();
            mUiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            mUiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            mUiSettings.setTiltGesturesEnabled(false);//设置地图不可倾斜
            mUiSettings.setRotateGesturesEnabled(false);//禁止旋转
            mUiSettings.setZoomControlsEnabled(false);//隐藏缩放

            // Enabling the layer after the style is set makes the updates follow that style.
            mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            mAMap.setOnMyLocationChangeListener(this);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        // Nulling the map after destroying the view stops startLocation and initData from reusing
        // a map bound to the destroyed view.
        mAMap = null;
        ButterKnife.unbind(this);
    }


    @Override
    public void onMyLocationChange(Location location) {
        // A fix with latitude exactly 0 is ignored. Otherwise, for example latitude 31.2 and
        // longitude 121.5, the camera jumps to that point at zoom 12 without animation.
        if (location.getLatitude() != 0) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        }
    }

    /**
     * 获取子类的view并将其放到到线性布局中
     */
    abstract View getViewChild(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 设置网络数据
     */
    abstract void setNetWorkData();

    /**
     * 进行其他初始化
     */
    abstract void init();
}
