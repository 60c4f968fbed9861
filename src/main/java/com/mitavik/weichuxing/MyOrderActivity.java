/*
 * Lists the user's orders as three swipeable pages, with a tab strip kept in step with the pager.
 * Fields annotated with @Bind are filled by ButterKnife in initView, so initView has to run before
 * initData uses tab and vp.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitavik.weichuxing.adapter.MyPagerAdapters;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.fragment.LongRentOrderFragment;
import com.mitavik.weichuxing.fragment.PileOrderFragment;
import com.mitavik.weichuxing.fragment.ShortTimeOrderFragment;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {


    /**
     * These fields are package-private so the generated binder in the same package can assign them
     * directly.
     */
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.vp)
    ViewPager vp;

    private MyPagerAdapters adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("我的订单");
        // The titles pair with pages by position, so their order must match the order in which
        // fragments are added below.
        String[] title = new String[]{"分    时", "长    租", "电    桩"};
        adapter = new MyPagerAdapters(title, getSupportFragmentManager(), new ArrayList<Fragment>());
        ShortTimeOrderFragment timeOrderFrament = new ShortTimeOrderFragment();
        timeOrderFrament.setType(0);
        LongRentOrderFragment longRentOrderFrament = new LongRentOrderFragment();
        longRentOrderFrament.setType(1);
        PileOrderFragment pileOrderFrament = new PileOrderFragment();
        adapter.fragmentsList.add(timeOrderFrament);
        adapter.fragmentsList.add(longRentOrderFrament);
        adapter.fragmentsList.add(pileOrderFrament);
        vp.setAdapter(adapter);
        // A limit of 3 keeps every one of the three pages alive when the user switches tabs, so no
        // page is rebuilt.
        vp.setOffscreenPageLimit(3);
        tab.setupWithViewPager(vp);
        // Posted to the tab strip's queue so it runs after the current layout pass; 10 dp is
        // converted to pixels and used as both the left and right indicator margin.
        tab.post(new Runnable() {
            @Override
            public void run() {
                // 设置指示器左右间距
                int marig = Tools.dp2px(10.0F);
                AndroidTool.setIndicator(tab, marig, marig);
            }
        });

    }

    @Override
    public void initEvent() {

    }

}
