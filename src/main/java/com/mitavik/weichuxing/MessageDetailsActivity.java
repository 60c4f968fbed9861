/*
 * Requests one system message by id when the screen's data is set up, then fills in the title,
 * time and body. The body is HTML shown in a WebView. A failed request, or a reply that parses to
 * null, leaves the three views as the layout set them.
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
import com.mitavik.weichuxing.request.bean.RequestGetSystemMessageById;
import com.mitavik.weichuxing.response.bean.ResponseSystemMessageById;

/**
 * 系统消息详情: the String extra "id" is sent as message_id.
 */
public class MessageDetailsActivity extends BaseActivity {

    private TextView messageTime;
    private WebView messageContent;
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
        setMyTitle("系统消息");
        // A missing extra sends message_id as null.
        getData(getIntent().getStringExtra("id"));
    }

    private void getData(String id) {
        RequestGetSystemMessageById requestBean = new RequestGetSystemMessageById();
        requestBean.message_id = id;
        // Shown before the post; both callbacks dismiss it, whatever the outcome.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseSystemMessageById bean = JSON.parseObject(response, ResponseSystemMessageById.class);
                if (bean != null) {
                    // The time shown is the message's modified_on value.
                    messageTime.setText(bean.modified_on);
                    // Passed as HTML with utf-8 encoding so Chinese text renders; the null base
                    // URL gives relative links or images in the content no base to resolve
                    // against.
                    messageContent.loadDataWithBaseURL(null, bean.system_message_content, "text/html", "utf-8", null);
                    messageTitle.setText(bean.system_message_title);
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
    public void initEvent() {

    }
}
