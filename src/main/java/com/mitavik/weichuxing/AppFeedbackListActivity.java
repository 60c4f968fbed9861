/*
 * Loads the user's feedback once, when the screen's data is set up, and shows it in a
 * RecyclerView. initData builds a BaseAdapter bound to the list field and then calls getData.
 * getData posts RequestUserFeedbackList under the prompt dialog, parses the reply into
 * BaseListResponse of FeedbackBean, refills the same list in place and notifies the adapter. The
 * adapter holds that list, so rows change only by mutating it, never by reassigning the field. A
 * network error just closes the dialog and leaves the rows as they were.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.base.BaseAdapter;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestUserFeedbackList;
import com.mitavik.weichuxing.response.bean.BaseListResponse;

import java.util.ArrayList;

/**
 * 我的反馈: the user's feedback from user/user-feedback-list, each with its reply if there is one.
 */
public class AppFeedbackListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Shared with the adapter, so getData clears and refills it in place rather than replacing it.
     */
    private ArrayList<FeedbackBean> list = new ArrayList<>();
    private BaseAdapter<FeedbackBean> adapter;

    /**
     * One row of user/user-feedback-list: the text sent, the reply and when it was sent.
     */
    public static class FeedbackBean {
        public String content;
        public String reply_content;
        public String created_on;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_list);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void initData() {
        setMyTitle("我的反馈");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseAdapter<FeedbackBean>(list, R.layout.item_appfeedback_list) {
            @Override
            public void setValues(ViewHolder holder, FeedbackBean t, int position) {
                // A null or empty reply_content shows "暂无回复"; otherwise the text is prefixed, e.g.
                // "已处理" becomes "回复：已处理".
                holder.setText(R.id.tv_time, t.created_on)
                        .setText(R.id.content, t.content)
                        .setText(R.id.tv_reply, TextUtils.isEmpty(t.reply_content) ? "暂无回复" : "回复：" + t.reply_content);
            }
        };
        // Shown by the adapter while list is empty, including when the reply carries no list at
        // all.
        adapter.setNoDataText("暂无反馈");
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        RequestUserFeedbackList requestBean = new RequestUserFeedbackList();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // The TypeReference keeps the FeedbackBean element type at runtime, so base.list
                // holds FeedbackBean objects rather than plain JSON objects.
                BaseListResponse<FeedbackBean> base = JSON.parseObject(response,
                        new TypeReference<BaseListResponse<FeedbackBean>>() {
                        });
                // Clearing comes before the null check, so a reply without a list empties the
                // screen instead of keeping stale rows.
                list.clear();
                if (base != null && base.list != null) {
                    list.addAll(base.list);
                }
                adapter.notifyDataSetChanged();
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
