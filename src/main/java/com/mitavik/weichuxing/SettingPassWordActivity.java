/*
 * Security settings screen with two rows, one opening UpPassWordActivity and the other
 * SettingPingActivity. initView looks the views up by id, initEvent registers this activity as
 * their click listener, and onClick picks the target activity by the clicked view's id.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayout;

public class SettingPassWordActivity extends BaseActivity implements View.OnClickListener {
    private CustomLayout clDenglu;
    private CustomLayout clFind;
    private ImageView right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
    }

    @Override
    public void initView() {
        // These casts require the ids to be CustomLayout views in activity_password_setting;
        // otherwise a ClassCastException is thrown.
        clDenglu = (CustomLayout) findViewById(R.id.denglu);
        clFind = (CustomLayout) findViewById(R.id.find);
        right=(ImageView)findViewById(R.id.right);
    }

    @Override
    public void initData() {
        setMyTitle("安全设置");
    }

    @Override
    public void initEvent() {
        clDenglu.setOnClickListener(this);
        clFind.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each Intent is built against the application context from MyAppcation.
        switch (v.getId()){
            case R.id.denglu:
                intent = new Intent(MyAppcation.getMyAppcation(),UpPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.find:
                intent = new Intent(MyAppcation.getMyAppcation(),SettingPingActivity.class);
                startActivity(intent);
                break;
        }
    }
}
