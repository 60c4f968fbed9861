/*
 * Shows the passed-verification screen, revealing the upload entry only when the "statusBean"
 * extra allows it, and opens the attachment upload screen on tap.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.response.bean.UserInformationStatusBean;

/**
 * 实名认证已通过. When the "statusBean" extra asks for attachments (attachments_upload 1) it offers
 * AuthorizeUpSupportImgActivity, whose fragment closes this screen after a successful upload.
 */
public class AuthorizeCompleteActivity extends BaseActivity {

    private View tvUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_complete);
    }

    @Override
    public void initView() {
        tvUpload = findViewById(R.id.tv_upload);
    }

    @Override
    public void initData() {
        setMyTitle("实名认证");
        UserInformationStatusBean statusBean = getIntent().getParcelableExtra("statusBean");
        // A missing extra, or any attachments_upload value other than 1, leaves tv_upload with the
        // visibility set in its layout.
        if (statusBean != null && statusBean.attachments_upload == 1) {
            tvUpload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with the application context; no result comes back to this screen.
                startActivity(new Intent(MyAppcation.getMyAppcation(), AuthorizeUpSupportImgActivity.class));
            }
        });
    }
}
