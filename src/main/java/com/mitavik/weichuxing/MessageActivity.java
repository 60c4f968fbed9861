/*
 * Puts three message fragments into a ViewPager, with tab titles in the same order, and links a
 * TabLayout to it. Once the tabs are laid out, it adjusts the tab indicator.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mitavik.weichuxing.adapter.MyPagerAdapters;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.fragment.MessageActivityFragment;
import com.mitavik.weichuxing.fragment.MessageMyAssetFragment;
import com.mitavik.weichuxing.fragment.MessageSystemFragment;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

/**
 * 消息中心: tabs for activity, system and asset messages, laid out like MyOrderActivity.
 */
public class MessageActivity extends BaseActivity {

    private TabLayout tab;
    private ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
    }

    @Override
    public void initView() {
        tab = (TabLayout) findViewById(R.id.tab);
        vp = (ViewPager) findViewById(R.id.vp);
    }

    @Override
    public void initData() {
        setMyTitle("消息中心");
        String[] title = new String[]{"活动消息", "系统消息", "我的资产"};
        // Titles and fragments pair by index, so the three adds below must follow the order of
        // title.
        MyPagerAdapters adapter = new MyPagerAdapters(title, getSupportFragmentManager(), new ArrayList<Fragment>());
        adapter.fragmentsList.add(new MessageActivityFragment());
        adapter.fragmentsList.add(new MessageSystemFragment());
        adapter.fragmentsList.add(new MessageMyAssetFragment());
        vp.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild the fragments.
        vp.setOffscreenPageLimit(3);
        tab.setupWithViewPager(vp);
        // Posted so setIndicator runs after the tab strip has been laid out; 10dp is passed as
        // both margins.
        tab.post(new Runnable() {
            @Override
            public void run() {
                int marig = Tools.dp2px(10.0F);
                AndroidTool.setIndicator(tab, marig, marig);
            }
        });
    }

    @Override
    public void initEvent() {

    }
}
