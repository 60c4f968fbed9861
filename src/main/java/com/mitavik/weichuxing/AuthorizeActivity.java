/*
 * Shows identity verification forms as pages of a ViewPager under a tab strip. initData reads a
 * status bean and an isFast flag from the intent. Fast mode shows a single fast-review page with
 * the tabs hidden; otherwise there are three pages, for mainland residents, Hong Kong/Macau/Taiwan
 * and passports. Each page receives the same status bean before it is added. initView must run
 * before initData because initData uses the bound tab and vp.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitavik.weichuxing.adapter.MyPagerAdapters;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.fragment.AuthorizeFastFragment;
import com.mitavik.weichuxing.fragment.AuthorizeForeignFragment;
import com.mitavik.weichuxing.fragment.AuthorizeFragment;
import com.mitavik.weichuxing.fragment.AuthorizeHMTFragment;
import com.mitavik.weichuxing.response.bean.UserInformationStatusBean;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

/**
 * 审核的界面
 */
public class AuthorizeActivity extends BaseActivity {
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.vp)
    ViewPager vp;
    private MyPagerAdapters adapter;
    private boolean isFast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        UserInformationStatusBean statusBean = getIntent().getParcelableExtra("bean");
        ArrayList<Fragment> listFragments = new ArrayList<>();
        // isFast is false when the extra is absent, which gives the normal three-page review.
        isFast = getIntent().getBooleanExtra("isFast", false);
        // The same three titles are passed in both modes; in fast mode the tab strip that would
        // show them is hidden.
        String[] title = new String[]{"大陆居民", "港澳台", "护照"};
        if (isFast) {
            setMyTitle("极速审核");
            AuthorizeFastFragment authorizeFastFragment = new AuthorizeFastFragment();
            authorizeFastFragment.setStatusBean(statusBean);
            listFragments.add(authorizeFastFragment);
            tab.setVisibility(View.GONE);
        } else {
            setMyTitle("普通审核");
            AuthorizeFragment authorizeFragment = new AuthorizeFragment();
            authorizeFragment.setStatusBean(statusBean);
            AuthorizeHMTFragment authorizeHMTFragment = new AuthorizeHMTFragment();
            authorizeHMTFragment.setStatusBean(statusBean);
            AuthorizeForeignFragment authorizeForeignFragment = new AuthorizeForeignFragment();
            authorizeForeignFragment.setStatusBean(statusBean);
            listFragments.add(authorizeFragment);
            listFragments.add(authorizeHMTFragment);
            listFragments.add(authorizeForeignFragment);
            tab.setVisibility(View.VISIBLE);
        }
        adapter = new MyPagerAdapters(title, getSupportFragmentManager(), listFragments);
        vp.setAdapter(adapter);
        // A limit of 3 keeps every page alive while swiping, since there are at most three pages.
        vp.setOffscreenPageLimit(3);
        tab.setupWithViewPager(vp);
        // Posting to tab runs the margin change on a later turn of the main thread, after
        // setupWithViewPager has created the tab views.
        tab.post(new Runnable() {
            @Override
            public void run() {
                //设置标签指示器的左右边距
                int marig = Tools.dp2px(5);
                AndroidTool.setIndicator(tab, marig, marig);
            }
        });
    }

    @Override
    public void initEvent() {

    }

}
