/*
 * Shows a user's Zhima credit score, evaluation time and rating, with links to score details, a
 * discount note and the authorization page. initData fills the views from the bean passed in the
 * intent, and each onResume requests a fresh score from the server, replacing both the views and
 * the shared bean field. The bean's zhima_url is what the details row opens. Submit requests an
 * authorization URL and opens it in ShowURLGetActivity.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetUserZhimascore;
import com.mitavik.weichuxing.request.bean.RequestZhimaAuthorize;
import com.mitavik.weichuxing.response.bean.ResponseGetUserZhimaScore;
import com.mitavik.weichuxing.response.bean.ResponseZhimaAuthorize;

/**
 * 芝麻信用已经认证
 */
public class AuthorizeZhimaIsActivity extends BaseActivity implements View.OnClickListener {

    private TextView marks, time, status;
    private CustomLayout clWhat, clExpanl;
    /**
     * Latest score data, from the intent or the last fetch; while null the details row does
     * nothing.
     */
    private ResponseGetUserZhimaScore bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhimaisauthorize);
    }

    @Override
    public void initView() {
        marks = (TextView) findViewById(R.id.marks);
        time = (TextView) findViewById(R.id.time);
        status = (TextView) findViewById(R.id.status);
        clWhat = (CustomLayout) findViewById(R.id.cl_what);
        clExpanl = (CustomLayout) findViewById(R.id.cl_expanl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume means a score that changed while the authorization page was
        // open shows on return.
        getScore();
    }

    private void getScore() {
        RequestGetUserZhimascore requestBean = new RequestGetUserZhimascore();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String data) {
                promptDialog.dismiss();
                bean = JSON.parseObject(data, ResponseGetUserZhimaScore.class);
                // A null parse result leaves the views as they were but still clears bean, which
                // disables the details row until a later fetch succeeds.
                if (bean != null) {
                    marks.setText(bean.zhima_score);
                    time.setText("评估时间：" + bean.zhima_authorize_time);
                    status.setText(bean.zhima_rate);
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });

    }

    @Override
    public void initData() {
        setMyTitle("芝麻信用");
        bean = getIntent().getParcelableExtra("bean");
        if (bean != null) {
            marks.setText(bean.zhima_score);
            time.setText("评估时间：" + bean.zhima_authorize_time);
            status.setText(bean.zhima_rate);
        }
    }

    @Override
    public void initEvent() {
        clWhat.setOnClickListener(this);
        clExpanl.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                getZhimaAuthorize();
                break;
            case R.id.cl_what:
                // Without score data there is no details URL to open, so the tap is ignored.
                if (bean != null) {
                    intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                    intent.putExtra("url", bean.zhima_url);
                    intent.putExtra("title", "芝麻信用");
                    startActivity(intent);
                }
                break;
            case R.id.cl_expanl:
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("url", Constants.ZHIMA_DISCOUNT_NOTE);
                intent.putExtra("title", "芝麻优惠说明");
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取芝麻认证
     */
    protected void getZhimaAuthorize() {
        // The response's authorize_url is opened in the web page with the Zhima credit title; the
        // loading dialog is dismissed in both callbacks.
        RequestZhimaAuthorize requestBean = new RequestZhimaAuthorize();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String data) {
                promptDialog.dismiss();
                ResponseZhimaAuthorize bean = JSON.parseObject(data, ResponseZhimaAuthorize.class);
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("url", bean.authorize_url);
                intent.putExtra("title", "芝麻信用");
                startActivity(intent);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }
}
