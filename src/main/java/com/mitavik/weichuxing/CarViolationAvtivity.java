/*
 * Shows the user's traffic violation records in two tabs, pending and handled, and each tab is a
 * CarViolationFragment told its type through setType. initData builds the pager and links the tab
 * strip to it. The question icon opens a help dialog through onViewClicked.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.weichuxing.adapter.MyPagerAdapters;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.CarViolationTipDialog;
import com.mitavik.weichuxing.fragment.CarViolationFragment;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

/**
 * 车辆违章页面
 */
public class CarViolationAvtivity extends BaseActivity {


    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.vp_list)
    ViewPager vpList;
    @Bind(R.id.right)
    ImageView right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_violation);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("违章记录");
        right.setImageResource(R.mipmap.coupon_icon_question);
        right.setVisibility(View.VISIBLE);

        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        CarViolationFragment carViolationFragment0 = new CarViolationFragment();
        // Type 1 backs the first tab and type 2 the second, matching the order of the title array.
        carViolationFragment0.setType(1);
        CarViolationFragment carViolationFragment1 = new CarViolationFragment();
        carViolationFragment1.setType(2);

        fragmentList.add(carViolationFragment0);
        fragmentList.add(carViolationFragment1);

        String[] title = new String[]{"待处理", "已处理"};
        MyPagerAdapters adapter = new MyPagerAdapters(title, getSupportFragmentManager(), fragmentList);

        vpList.setAdapter(adapter);
        vpList.setCurrentItem(0);
        // A limit of 2 keeps both pages alive while switching, so neither fragment is rebuilt.
        vpList.setOffscreenPageLimit(2);
        tab.setupWithViewPager(vpList);
        // The indicator margin is set inside a post so it runs after the tab strip has been laid
        // out. The 10 dp on each side is converted to pixels first.
        tab.post(new Runnable() {
            @Override
            public void run() {
                int marig = Tools.dp2px(10);
                AndroidTool.setIndicator(tab, marig, marig);
            }
        });
    }

    @Override
    public void initEvent() {

    }


    @OnClick(R.id.right)
    public void onViewClicked() {

        CarViolationTipDialog carViolationTipDialog=new CarViolationTipDialog(CarViolationAvtivity.this);
        carViolationTipDialog.show();

    }
}
