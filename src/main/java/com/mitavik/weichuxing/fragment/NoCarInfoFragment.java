/*
 * Fills a bottom panel for a map point that has no car: the network's address, opening hours and
 * tip. newInstance, or setData plus setMainActivityInterFace, must run before the view is created,
 * because initData reads bean and the first layout pass calls the main activity interface. After
 * that first layout pass, the fragment hands the host a screen-height bean for its scroll-down
 * layout. Tapping the name fetches the network's full details and opens the details screen.
 * Tapping the go icon starts navigation from the user's current location.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.NetWorkDetalsActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetNetworkInfo;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.ResponseAllNetworkCoords;
import com.mitavik.weichuxing.response.bean.ResponsePlieNetworkInfo;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 无车详情
 */
public class NoCarInfoFragment extends BaseFragment {
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.lin)
    LinearLayout lin;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_network_name)
    TextView tvNetworkName;
    @Bind(R.id.iv_go)
    ImageView ivGo;
    /**
     * Holds the ClusterItem cast to Point; passing any other ClusterItem type to setData throws
     * ClassCastException.
     */
    private ResponseAllNetworkCoords.Point bean;
    /**
     * Static, so it is built once from the first activity's screen height and reused by every
     * later instance.
     */
    private static CustomHeightBean mCustomHeightBean;
    private MainActivityInterFace mainActivityInterFace;

    public void setMainActivityInterFace(MainActivityInterFace mainActivityInterFace) {
        this.mainActivityInterFace = mainActivityInterFace;
    }

    public void setData(ClusterItem bean) {
        this.bean = (ResponseAllNetworkCoords.Point) bean;
    }

    /**
     * The arguments bundle is empty; the point and the interface live only in fields, so they must
     * be set on this instance before onCreateView runs.
     */
    public static NoCarInfoFragment newInstance(ClusterItem bean, MainActivityInterFace mainActivityInterFace) {
        NoCarInfoFragment newFragment = new NoCarInfoFragment();
        newFragment.setArguments(new Bundle());
        newFragment.setData(bean);
        newFragment.setMainActivityInterFace(mainActivityInterFace);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_no_carinfo, null);
        final View rootView = v;
        ButterKnife.bind(this, v);
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        // The listener removes itself on its first call, so viewTreeObserver runs once per
        // inflated view, after the layout has been measured.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewTreeObserver();
            }
        });
        if (isSuppertLazyLoad) {
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return v;
    }

    @Override
    public void viewTreeObserver() {
        super.viewTreeObserver();
        // Both offsets equal the screen height: on a 1920 px tall screen, exitOffset and maxOffset
        // are both 1920.
        if (mCustomHeightBean == null) {
            mCustomHeightBean = new CustomHeightBean();
            mCustomHeightBean.exitOffset = ScreenUtils.getScreenHeight(getActivity());
            mCustomHeightBean.maxOffset = ScreenUtils.getScreenHeight(getActivity());
        }
        mainActivityInterFace.initScrollDownLayout(mCustomHeightBean);
    }

    @Override
    public void initData() {
        tvNetworkName.setText(bean.address);
        // All-day points show "全天". Otherwise start and end are joined, e.g. 08:00 and 20:00 give
        // "营业时间：08:00—20:00".
        if (bean.isAllDay())
            tvTime.setText("营业时间：全天");
        else
            tvTime.setText("营业时间：" + bean.start_time + "—" + bean.end_time);
        tvTip.setText(bean.tip);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_network_name, R.id.iv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_network_name:
                getNetworkInfoRequestCopy(bean, true);
                break;
            case R.id.iv_go:
                // Navigation needs the user's location first. A point at exactly (0, 0) counts as
                // having no position, while any non-zero latitude or longitude is accepted.
                if (MyAppcation.getMyAppcation().getMyLocation() == null) {
                    Tools.showMessage("导航失败，未获取到您的位置信息!");
                } else if (bean.getLatLng().latitude != 0 || bean.getLatLng().longitude != 0) {
                    LatLng latLng = MyAppcation.getMyAppcation().getMyLocation();
                    LatLng endLatLng = bean.getLatLng();
                    //启动导航
                    AndroidTool.startNaviActivity(getActivity(), latLng, endLatLng);
                } else {
                    Tools.showMessage("网点位置获取失败!");
                }
                break;
        }
    }

    /**
     * Posts the network id and keeps the prompt dialog up until the response or the error arrives.
     * On success, the parsed details go to the details screen as the "bean" extra. On error, the
     * dialog is closed and nothing else is shown.
     */
    private void getNetworkInfoRequestCopy(ClusterItem item, boolean isInter) {
        RequestGetNetworkInfo requestBean = new RequestGetNetworkInfo();
        requestBean.networkId = item.getNetworkId();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponsePlieNetworkInfo base = JSON.parseObject(response, ResponsePlieNetworkInfo.class);
                Intent intent = new Intent(MyAppcation.getMyAppcation(), NetWorkDetalsActivity.class);
                intent.putExtra("bean", base);
                startActivity(intent);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }
}
