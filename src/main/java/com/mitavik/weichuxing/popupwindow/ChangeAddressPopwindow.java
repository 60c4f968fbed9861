/*
 * Runs a full-screen popup with three chained wheels. The province list is fetched on
 * construction, its response loads the cities of the selected province, and that response loads
 * the areas of the selected city. When the province or city wheel stops on an item other than the
 * one its child list was loaded for, that child list and everything below it are fetched again.
 * Names from setAddress pick the first selection of each wheel once. Confirm reports the three
 * selected names only when all lists are non-empty, and both buttons close the popup.
 */
package com.mitavik.weichuxing.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.customview.wheelview.ListWheelAdapter;
import com.mitavik.weichuxing.customview.wheelview.OnWheelScrollListener;
import com.mitavik.weichuxing.customview.wheelview.WheelView;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetAllProvinceList;
import com.mitavik.weichuxing.request.bean.RequestGetAreaListByCityId;
import com.mitavik.weichuxing.request.bean.RequestGetCityListByProvinceId;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级选择。省、市、区列表分别由接口获取（每项有province_id/province_name、
 * city_id/city_name、area_id/area_name），滚动停下后加载下一级；确定时回调OnAddressCListener
 */
public class ChangeAddressPopwindow extends PopupWindow {
    private WheelView wvProvince, wvCity, wvArea;
    /**
     * The lists start empty so size checks made before any response see zero instead of failing.
     */
    private JSONArray provinces = new JSONArray(), cities = new JSONArray(), areas = new JSONArray();
    /**
     * 默认选中的省市区，数据加载后按名称选中
     */
    private String province, city, area;
    /**
     * 当前市、区列表所属的省、市在滚轮中的位置
     */
    private int loadedProvince = -1, loadedCity = -1;
    private OnAddressCListener onAddressCListener;

    public ChangeAddressPopwindow(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.popwindow_change_address, null);
        setContentView(view);
        wvProvince = (WheelView) view.findViewById(R.id.wv_province);
        wvCity = (WheelView) view.findViewById(R.id.wv_city);
        wvArea = (WheelView) view.findViewById(R.id.wv_area);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 点击灰色区域或取消关闭
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.ll_change_address_bg).setOnClickListener(dismissListener);
        view.findViewById(R.id.left).setOnClickListener(dismissListener);
        view.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any list is empty, for example a city with no areas, the listener is skipped
                // but the popup still closes.
                if (onAddressCListener != null && provinces.size() > 0 && cities.size() > 0 && areas.size() > 0) {
                    onAddressCListener.onClick(getName(provinces, wvProvince, "province_name"),
                            getName(cities, wvCity, "city_name"), getName(areas, wvArea, "area_name"));
                }
                dismiss();
            }
        });
        wvProvince.addScrollingListener(new FinishedListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Settling back on the item already loaded does not trigger a request.
                if (wheel.getCurrentItem() != loadedProvince) {
                    getCityList();
                }
            }
        });
        wvCity.addScrollingListener(new FinishedListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (wheel.getCurrentItem() != loadedCity) {
                    getAreaList();
                }
            }
        });
        // The default names are read when each response arrives, so setAddress only takes effect
        // if it is called before that.
        getProvinceList();
    }

    /**
     * 设置默认选中的省市区（名称）
     */
    public void setAddress(String province, String city, String area) {
        // Trimmed because fill matches names with equals, where surrounding spaces would prevent a
        // match.
        this.province = province == null ? null : province.trim();
        this.city = city == null ? null : city.trim();
        this.area = area == null ? null : area.trim();
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    private String getName(JSONArray array, WheelView wheel, String key) {
        // The wheel's current item is used directly as an index into array, so both must come from
        // the same fill.
        return array.getJSONObject(wheel.getCurrentItem()).getString(key);
    }

    /**
     * Shows the names of array in wheel and selects the one equal to name (the first if none is).
     * name is used once: later lists start at their first item.
     */
    private void fill(WheelView wheel, JSONArray array, String key, String name) {
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < array.size(); i++) {
            names.add(array.getJSONObject(i).getString(key));
            // A null name matches nothing and leaves item 0 selected; with duplicates the last
            // match wins, so names A, B, A with name A select index 2.
            if (names.get(i).equals(name)) {
                selected = i;
            }
        }
        wheel.setAdapter(new ListWheelAdapter(names));
        wheel.setCurrentItem(selected);
    }

    private void getProvinceList() {
        MyAppcation.getMyAppcation().getPostData(this, new RequestGetAllProvinceList(), new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                provinces = JSON.parseArray(response);
                fill(wvProvince, provinces, "province_name", province);
                province = null;
                getCityList();
            }
        }, null);
    }

    private void getCityList() {
        // With no provinces there is no item to read, so nothing below is loaded.
        if (provinces.size() == 0) {
            return;
        }
        // Recorded before the request, so the scroll listener and the response both compare
        // against it.
        loadedProvince = wvProvince.getCurrentItem();
        RequestGetCityListByProvinceId request = new RequestGetCityListByProvinceId();
        request.provinceId = provinces.getJSONObject(loadedProvince).get("province_id");
        final int requestedProvince = loadedProvince;
        MyAppcation.getMyAppcation().getPostData(this, request, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                // Drops a response for a province that is no longer the loaded one. Example:
                // scrolling to province 3 and then 5 ignores the reply for 3 if it comes back
                // after the request for 5.
                if (requestedProvince != loadedProvince) {
                    return;
                }
                cities = JSON.parseArray(response);
                fill(wvCity, cities, "city_name", city);
                city = null;
                getAreaList();
            }
        }, null);
    }

    private void getAreaList() {
        // Set even when there are no cities, so the city wheel listener has a position to compare
        // with.
        loadedCity = wvCity.getCurrentItem();
        if (cities.size() == 0) {
            // An empty area list also blanks the area wheel and keeps confirm from reporting.
            areas = new JSONArray();
            fill(wvArea, areas, "area_name", null);
            return;
        }
        RequestGetAreaListByCityId request = new RequestGetAreaListByCityId();
        request.cityId = cities.getJSONObject(loadedCity).get("city_id");
        MyAppcation.getMyAppcation().getPostData(this, request, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                areas = JSON.parseArray(response);
                fill(wvArea, areas, "area_name", area);
                area = null;
            }
        }, null);
    }

    /**
     * Supplies an empty onScrollingStarted so listeners only implement onScrollingFinished.
     */
    private abstract static class FinishedListener implements OnWheelScrollListener {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
    }

    public interface OnAddressCListener {
        void onClick(String province, String city, String area);
    }
}
