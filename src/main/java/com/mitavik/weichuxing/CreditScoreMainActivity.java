/*
 * Shows the user's vehicle-use credit score and last month's change, and links to the score
 * records and a rules page. initData first uses a ResponseUserCreditScoreInfo passed in the
 * launching intent and fetches one only when none is present. The same fetch runs on each
 * pull-to-refresh. Its callback stores the parsed result and writes the two text views the same
 * way initData does. initData reads views that ButterKnife.bind sets in initView, so initView has
 * to run first.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestUserCreditScoreInfo;
import com.mitavik.weichuxing.response.bean.ResponseUserCreditScoreInfo;

/**
 * @class describe 信用分主页面
 */


public class CreditScoreMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.back)
    android.widget.ImageView back;
    @Bind(R.id.title)
    android.widget.TextView title;
    @Bind(R.id.tv_credit_score)
    android.widget.TextView tvCreditScore;
    @Bind(R.id.tv_credit_score_status)
    android.widget.TextView tvCreditScoreStatus;
    @Bind(R.id.iv_go_score_record)
    android.widget.ImageView ivGoScoreRecord;
    @Bind(R.id.tv_condition)
    android.widget.TextView tvCondition;
    @Bind(R.id.tv_record)
    android.widget.TextView tvRecord;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    /**
     * Holds the score info last shown, taken from the intent extra or from the most recent
     * successful fetch.
     */
    private ResponseUserCreditScoreInfo mResponseUserCreditScoreInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_score_main);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("我的用车信用");
        // Reads the extra under the key "mResponseUserCreditScoreInfo", so a caller that already
        // holds the info can pass it and skip the network request.
        mResponseUserCreditScoreInfo = getIntent().getParcelableExtra("mResponseUserCreditScoreInfo");
        if (mResponseUserCreditScoreInfo != null) {
            tvCreditScore.setText("" + mResponseUserCreditScoreInfo.getCredit_score());
            // A non-negative monthly sum gets an explicit plus sign, while a negative one keeps
            // its own minus: 5 shows as "信用分  +5", 0 as "+0" and -3 as "-3".
            tvCreditScoreStatus.setText("信用分  " + (mResponseUserCreditScoreInfo.getLast_mounth_score_sum() >= 0 ? "+" : "") + mResponseUserCreditScoreInfo.getLast_mounth_score_sum());
        }else{
            getUserCreditScoreInfo();
        }
    }

    @Override
    public void initEvent() {
        // Pull-to-refresh calls onRefresh on this activity, which runs the fetch again.
        idSwipeLy.setOnRefreshListener(this);
    }

    @OnClick({R.id.iv_go_score_record, R.id.tv_condition, R.id.tv_record})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both record entries open ScoreRecordListActivity and differ only in the "type"
            // extra: 1 here and 2 for tv_record.
            case R.id.iv_go_score_record:
                intent = new Intent(MyAppcation.getMyAppcation(), ScoreRecordListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_condition:
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("url", Constants.USER_CREDIT_SCORE_RULE);
                intent.putExtra("title", "规则解读");
                startActivity(intent);
                break;
            case R.id.tv_record:
                intent = new Intent(MyAppcation.getMyAppcation(), ScoreRecordListActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        getUserCreditScoreInfo();
    }

    /**
     * @function 获取用车信用总分
     */
    private void getUserCreditScoreInfo() {
        promptDialog.show();
        // The request is sent with no fields set on it here.
        RequestUserCreditScoreInfo mRequestUserCreditScoreInfo = new RequestUserCreditScoreInfo();
        MyAppcation.getMyAppcation().getPostData(this, mRequestUserCreditScoreInfo, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                // Both the success and the error path clear the spinner and the prompt dialog, so
                // either outcome leaves the page idle, whether the fetch came from initData or
                // from a refresh.
                idSwipeLy.setRefreshing(false);
                promptDialog.dismiss();
                mResponseUserCreditScoreInfo = JSON.parseObject(response, ResponseUserCreditScoreInfo.class);
                tvCreditScore.setText("" + mResponseUserCreditScoreInfo.getCredit_score());
                tvCreditScoreStatus.setText("信用分  " + (mResponseUserCreditScoreInfo.getLast_mounth_score_sum() >= 0 ? "+" : "") + mResponseUserCreditScoreInfo.getLast_mounth_score_sum());
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError volleyError) {
                promptDialog.dismiss();
                idSwipeLy.setRefreshing(false);
            }
        });
    }

}
