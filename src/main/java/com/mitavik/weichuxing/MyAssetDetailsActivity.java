/*
 * Shows one message, with its title, time text and HTML body, taken either from a notice object
 * passed in the intent or from a server lookup by message id. initView must run before initData,
 * because initData writes into the views that initView looks up.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetUserMessageById;
import com.mitavik.weichuxing.response.bean.ResponseNotice;
import com.mitavik.weichuxing.response.bean.ResponseUserMessageById;

/**
 * 消息详情
 */

public class MyAssetDetailsActivity extends BaseActivity {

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
        setMyTitle("我的消息");
        String id =getIntent().getStringExtra("id");
        // A non-empty "id" extra takes priority. Without one, the parcelable "bean" extra is used,
        // and if both are missing the views stay empty.
        if(TextUtils.isEmpty(id)){
            ResponseNotice.ResponseNoticeBean bean =getIntent().getParcelableExtra("bean");
            if(bean!=null){
                // The time is shown as start and end joined by a dash, for example a start "A" and
                // an end "B" appear as "A-B".
                messageTime.setText(bean.valid_start_time +"-"+bean.valid_end_time);
                // A null base URL loads the HTML string with no page origin for resolving relative
                // links.
                messageContent.loadDataWithBaseURL(null, bean.content, "text/html", "utf-8", null);
                messageTitle.setText(bean.title);
            }
        }else {
            getData(id +"");
        }
    }

    /**
     * Sends the id as user_message_id and fills the views from the parsed ResponseUserMessageById.
     * On error only the progress dialog is closed, so the views stay blank.
     */
    private void getData(String user_message_id) {
        RequestGetUserMessageById requestBean = new RequestGetUserMessageById();
        requestBean.user_message_id =user_message_id;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseUserMessageById bean = JSON.parseObject(response,ResponseUserMessageById.class);
                if(bean!=null){
                    messageTime.setText(bean.modified_on);
                    messageContent.loadDataWithBaseURL(null, bean.user_message_content, "text/html", "utf-8", null);
                    messageTitle.setText(bean.user_message_title);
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
