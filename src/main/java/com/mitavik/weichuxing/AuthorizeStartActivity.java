/*
 * Lets the user choose between normal and fast real-name verification; both choices open
 * AuthorizeActivity with the same status bean and differ only in the isFast extra. The status bean
 * from the launching intent decides whether the fast option is shown and supplies the last
 * fast-track rejection reason.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.response.bean.UserInformationStatusBean;

/**
 * 选择认证类型的页面
 */
public class AuthorizeStartActivity extends BaseActivity {

    @Bind(R.id.iv_fast_authorize)
    ImageView ivFastAuthorize;

    @Bind(R.id.iv_comment_authorize)
    ImageView ivCommentAuthorize;

    @Bind(R.id.tv_fast_track_nopass_reason)
    TextView tvFastTrackNopassReason;

    /**
     * Null when the extra is missing; then both options stay visible and null is forwarded as the
     * bean.
     */
    private UserInformationStatusBean mUserInformationStatusBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_start);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("实名认证");
        mUserInformationStatusBean = getIntent().getParcelableExtra("bean");

        // fastTrackIsOpen 0 hides the fast option; any other value, or a missing bean, leaves it
        // visible.
        if (mUserInformationStatusBean != null && mUserInformationStatusBean.fastTrackIsOpen == 0) {
            ivFastAuthorize.setVisibility(View.GONE);
        }

        // The reason view keeps its layout text unless a non-empty reason is supplied.
        if (mUserInformationStatusBean != null && !TextUtils.isEmpty(mUserInformationStatusBean.fastTrackNopassReason)) {
            tvFastTrackNopassReason.setText(mUserInformationStatusBean.fastTrackNopassReason);
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Called through the view binder's debouncing listeners.
     */
    @OnClick({R.id.iv_comment_authorize, R.id.iv_fast_authorize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_authorize:
                intent = new Intent(this, AuthorizeActivity.class);
                intent.putExtra("bean", mUserInformationStatusBean);
                intent.putExtra("isFast", false);
                startActivity(intent);
                break;
            case R.id.iv_fast_authorize:

                intent = new Intent(this, AuthorizeActivity.class);
                intent.putExtra("bean", mUserInformationStatusBean);
                intent.putExtra("isFast", true);
                startActivity(intent);

                break;
        }
    }
}
