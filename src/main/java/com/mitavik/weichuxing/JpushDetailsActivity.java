/*
 * Shows one push message, fetched by the id passed in the starting intent. initData sizes the
 * cover image and builds the request once. getData then runs on the first load and on every
 * swipe-down, filling the title, body, time and cover from the response. Both callbacks stop the
 * swipe indicator and dismiss the dialog, so neither stays up after a failure.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.response.bean.RequestPushMessageById;
import com.mitavik.weichuxing.response.bean.ResponsePushMessageById;
import com.mitavik.weichuxing.tools.ScreenUtils;
import com.mitavik.weichuxing.tools.StringTools;

/**
 * 极光推送详情
 */
public class JpushDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView tvMessageTitle;
    private TextView tvMessageContent;
    private TextView tvMessageTime;
    private ImageView ivImg;
    private SwipeRefreshLayout idSwipeLy;
    private RequestPushMessageById requestBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jpush_details);
    }

    @Override
    public void initView() {
        tvMessageTitle = (TextView) findViewById(R.id.tv_message_title);
        tvMessageContent = (TextView) findViewById(R.id.tv_message_content);
        tvMessageTime = (TextView) findViewById(R.id.tv_message_time);
        ivImg = (ImageView) findViewById(R.id.iv_img);
        idSwipeLy = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
    }

    @Override
    public void initData() {
        setMyTitle("消息详情");
        // A missing "id" extra yields 0, which is still sent as the message id.
        int id=getIntent().getIntExtra("id",0);
        //设置图片高度
        ViewGroup.LayoutParams laParams = ivImg.getLayoutParams();
        laParams.width = ScreenUtils.getScreenWidth(this);
        // Keeps an 11:6 width-to-height ratio across the screen width: a screen 1080 pixels wide
        // gives 1080 * 6 / 11 = 589 pixels, because integer division drops the remainder.
        laParams.height = laParams.width * 6 / 11;
        ivImg.setLayoutParams(laParams);

        requestBean = new RequestPushMessageById();
        requestBean.message_id=id;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Shown on every call, including swipe refreshes, so the swipe indicator and the dialog
        // can be visible together.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        idSwipeLy.setRefreshing(false);
                        ResponsePushMessageById data = JSON.parseObject(response, ResponsePushMessageById.class);
                        tvMessageTitle.setText(data.msg_push_title);
                        tvMessageContent.setText(data.msg_push_content);
                        // The value is treated as seconds. Multiplying by 1000L does the
                        // arithmetic in long, so a value such as 1500000000, whose product with
                        // 1000 would overflow an int, still converts to milliseconds correctly.
                        tvMessageTime.setText(StringTools.getTime(data.msg_push_addtime*1000L, "yyyy-MM-dd HH:mm:ss"));
                        // A non-empty cover URL is loaded, centre-cropped, into the sized image
                        // view; a null or empty one hides the view instead.
                        if (data.msg_push_cover != null && !"".equals(data.msg_push_cover))
                            Glide.with(JpushDetailsActivity.this).load(data.msg_push_cover).centerCrop().into(ivImg);
                        else
                            ivImg.setVisibility(View.GONE);
                    }
                },
                new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                        idSwipeLy.setRefreshing(false);
                    }
                });
    }

    @Override
    public void initEvent() {
        idSwipeLy.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
