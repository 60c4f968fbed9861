package com.mitavik.weichuxing;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.tools.StringTools;

/**
 * 导航 from NaviDialog: shows the start and end of the extras "mStartLatlng" and "mEndLatlng" with
 * the straight-line distance between them. Turn-by-turn guidance would need the AMap Navi
 * renderer, which this build does not have.
 */
public class BasicNaviActivity extends BaseActivity {

    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
    }

    @Override
    public void initView() {
        tvStart = (TextView) findViewById(R.id.tv_start);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        tvDistance = (TextView) findViewById(R.id.tv_distance);
    }

    @Override
    public void initData() {
        setMyTitle("导航");
        NaviLatLng start = getIntent().getParcelableExtra("mStartLatlng");
        NaviLatLng end = getIntent().getParcelableExtra("mEndLatlng");
        if (start == null || end == null) {
            return;
        }
        tvStart.setText("起点：" + start.getLatitude() + "," + start.getLongitude());
        tvEnd.setText("终点：" + end.getLatitude() + "," + end.getLongitude());
        float distance = AMapUtils.calculateLineDistance(new LatLng(start.getLatitude(), start.getLongitude()),
                new LatLng(end.getLatitude(), end.getLongitude()));
        tvDistance.setText("直线距离：" + StringTools.getDestenceString(distance / 1000) + "公里");
    }

    @Override
    public void initEvent() {

    }
}
