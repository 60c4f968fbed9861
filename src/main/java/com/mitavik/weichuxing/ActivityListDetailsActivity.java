/*
 * Shows one activity message: initData reads the "id" extra, getData posts it, and on success
 * fills the title, the modified time and an HTML body in a WebView. Views are looked up by id in
 * initView, so that must run before a response arrives.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetActivityById;
import com.mitavik.weichuxing.response.bean.ResponseActivityById;

public class ActivityListDetailsActivity extends BaseActivity {
    private WebView messageContent;
    private TextView messageTime;
    private TextView messageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetails);
    }

    @Override
    public void initView() {
        messageTime = (TextView) findViewById(R.id.message_time);
        messageContent = (WebView) findViewById(R.id.message_content);
        messageTitle = (TextView) findViewById(R.id.message_title);
    }

    @Override
    public void initData() {
        setMyTitle("活动消息");
        // Passed through unchecked; a missing extra sends a null activity_id.
        String id = getIntent().getStringExtra("id");
        getData(id);
    }

    private void getData(String id) {
        RequestGetActivityById requestBean = new RequestGetActivityById();
        requestBean.activity_id = id;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseActivityById bean = JSON.parseObject(response, ResponseActivityById.class);
                // A null parse result leaves all three views as they were.
                if (bean != null) {
                    messageTime.setText(bean.modified_on);
                    // Loads activity_content as UTF-8 HTML with no base URL, so relative links
                    // inside it have nothing to resolve against.
                    messageContent.loadDataWithBaseURL(null, bean.activity_content, "text/html", "utf-8", null);
                    messageTitle.setText(bean.activity_title);
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // On failure the dialog closes and the screen stays blank, with no message shown.
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void initEvent() {

    }
}
