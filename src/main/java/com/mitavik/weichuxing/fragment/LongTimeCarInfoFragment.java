/*
 * Shows one rental network's name, distance and opening hours in a bottom panel and, when allowed,
 * lets the user start a booking. newInstance works out the distance and stores it with setData
 * before any view exists. initData then fills the views and chooses the button state. After the
 * first layout, viewTreeObserver reports the panel height to the host through
 * MainActivityInterFace. A click asks the server for the network's car types and opens the booking
 * screen only if at least one is returned.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.LongRentOrderYuyueActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetNetworkCarGenreList;
import com.mitavik.weichuxing.response.bean.CustomHeightBean;
import com.mitavik.weichuxing.response.bean.ResponseGetNetworkCarGenreList;
import com.mitavik.weichuxing.response.bean.ResponseLongRentOrder;
import com.mitavik.weichuxing.response.bean.ResponsePlieNetworkInfo;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

public class LongTimeCarInfoFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_opening_hours)
    TextView tvOpeningHours;
    @Bind(R.id.rl_btn)
    RelativeLayout rlBtn;

    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Static, so it is shared by every instance. The first instance to be laid out fixes both
     * heights, and later instances reuse them even if their own layout height differs.
     */
    private static CustomHeightBean mCustomHeightBean;
    private ResponseLongRentOrder get_longrent_order_infoResponse;
    private ResponsePlieNetworkInfo base;

    private MainActivityInterFace mainActivityInterFace;
    Intent intent;
    ResponseUserBean userbean;

    public void setMainActivityInterFace(MainActivityInterFace mainActivityInterFace) {
        this.mainActivityInterFace = mainActivityInterFace;
    }

    private Rect mRect;
    private String str;

    public static LongTimeCarInfoFragment newInstance(ResponseLongRentOrder get_longrent_order_infoResponse,
            ClusterItem item, ResponsePlieNetworkInfo base, MainActivityInterFace mainActivityInterFace) {
        LongTimeCarInfoFragment newFragment = new LongTimeCarInfoFragment();
        // The arguments bundle stays empty; the order, distance and network are held in fields
        // filled by setData.
        Bundle args = new Bundle();
        newFragment.setArguments(args);
        // "0" without a unit is shown when no location is known. Otherwise the distance in metres
        // is divided by 1000: 2350 m gives getJuliString(2.35) followed by "km".
        String str = "0";
        if (MyAppcation.getMyAppcation().getMyLocation() != null) {
            float len = AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(), item.getLatLng());
            String disStr = StringTools.getJuliString(len / 1000);
            disStr += "km";
            str = disStr;
        }

        newFragment.setData(get_longrent_order_infoResponse, str, base);
        // viewTreeObserver calls this interface without a null check, so it must be set before the
        // view is laid out.
        newFragment.setMainActivityInterFace(mainActivityInterFace);
        return newFragment;
    }

    public void setData(ResponseLongRentOrder get_longrent_order_infoResponse, String str,
            ResponsePlieNetworkInfo base) {

        this.base = base;
        this.get_longrent_order_infoResponse = get_longrent_order_infoResponse;
        this.str = str;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 加载布局资源
        View view = inflater.inflate(R.layout.fragment_longrent_carinfo, null);
        // 绑定
        ButterKnife.bind(this, view);
        // The listener removes itself on its first call, so the measuring runs once per view and
        // only after layout has given the panel a real height.
        final ViewTreeObserver vto2 = view.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewTreeObserver();
            }

        });
        // 加载数据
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
        // With a null base, the texts keep their layout values and the button keeps the click
        // listener set by bind.
        if (base != null) {
            tvAddress.setText(base.network_name);
            tvDistance.setText("距离:" + str);
            tvOpeningHours.setText("营业时间:" + base.opening_hours);
            // An order with a bean greys the button and drops the listener that bind set.
            // Otherwise the button gets this fragment as its listener and turns orange.
            if (get_longrent_order_infoResponse != null && get_longrent_order_infoResponse.bean != null) {
                rlBtn.setOnClickListener(null);
                rlBtn.setBackgroundColor(
                        ContextCompat.getColor(getActivity(), R.color.gray_btn_color));
            } else {
                rlBtn.setOnClickListener(this);
                rlBtn.setBackgroundColor(
                        ContextCompat.getColor(getActivity(), R.color.orange_btn_color));
            }
        }

    }

    @Override
    public void viewTreeObserver() {
        super.viewTreeObserver();
        if (mCustomHeightBean == null) {
            mCustomHeightBean = new CustomHeightBean();
            // Both offsets are set to the panel's measured height.
            mCustomHeightBean.exitOffset = layout.getHeight();
            mCustomHeightBean.maxOffset = layout.getHeight();
        }
        mainActivityInterFace.initScrollDownLayout(mCustomHeightBean);
    }

    /**
     * 点击事件只有一个 开始预约
     */
    @Override
    @OnClick(R.id.rl_btn)
    public void onClick(View v) {
        // Only rl_btn is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.rl_btn:
                getData();
                break;
        }
    }

    /**
     * 查询网点车型，有车型时进入预约页面
     */
    private void getData() {
        // The dialog opened here is closed in both the response and the error callback.
        promptDialog.show();
        RequestGetNetworkCarGenreList requestBean = new RequestGetNetworkCarGenreList();
        // Reads base directly, so base must be set before a click reaches getData.
        requestBean.network_id = base.network_id;
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {

            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // Closes the dialog first, then stops if the fragment has no activity, so it
                // neither parses nor starts a screen while detached.
                if (getActivity() == null) {
                    return;
                }
                ResponseGetNetworkCarGenreList bean = JSON.parseObject(response, ResponseGetNetworkCarGenreList.class);
                if (bean.carGenreList != null && bean.carGenreList.size() != 0) {
                    intent = new Intent(MyAppcation.getMyAppcation(), LongRentOrderYuyueActivity.class);
                    intent.putExtra("network_id", base.network_id);
                    intent.putExtra("network_name", base.network_name);
                    // The whole response is passed on as a JSON string, so the booking screen gets
                    // the same car type list without another request.
                    intent.putExtra("bean", JSON.toJSONString(bean));
                    startActivity(intent);
                } else {
                    // A missing or empty car type list only shows a message and opens nothing.
                    Tools.showMessage("该网点暂无车型");
                }
            }
        }, new DisssmissInterFace() {

            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
