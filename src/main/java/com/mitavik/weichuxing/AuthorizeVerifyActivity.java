/*
 * Shows a static real-name verification page: it sets the activity_rzverify layout and the title,
 * and wires no views or events.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;

import com.mitavik.weichuxing.base.BaseActivity;

public class AuthorizeVerifyActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rzverify);
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        setMyTitle("实名认证");
    }

    @Override
    public void initEvent() {


    }
}
