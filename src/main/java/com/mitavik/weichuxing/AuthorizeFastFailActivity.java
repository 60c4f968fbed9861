/*
 * Shows the failed fast verification page: after the layout is set it binds views with ButterKnife
 * and sets the title, and wires no events.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.mitavik.weichuxing.base.BaseActivity;

/**
 * 极速认证失败页面
 */
public class AuthorizeFastFailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_fast_fail);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("实名认证");
    }

    @Override
    public void initEvent() {

    }



}
