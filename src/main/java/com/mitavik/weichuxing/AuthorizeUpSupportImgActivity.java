/*
 * Hosts AuthorizeUpSupportImgFragment inside fl_content; the fragment carries the screen's content
 * and logic, while the activity only sets the title.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.fragment.AuthorizeUpSupportImgFragment;

/**
 * 上传辅助证件页面
 */
public class AuthorizeUpSupportImgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_up_supportimg);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        setMyTitle("上传辅助证件");
        AuthorizeUpSupportImgFragment authorizeUpSupportImgFragment = new AuthorizeUpSupportImgFragment();
        beginTransaction.add(R.id.fl_content,authorizeUpSupportImgFragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the cost that the change may be lost if that state is restored.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void initEvent() {

    }
}
