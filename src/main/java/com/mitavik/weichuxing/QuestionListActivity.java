/*
 * Shows a list of common questions. initData attaches a vertical RecyclerView to a
 * QuestionListAdapter built over the activity's own list and then calls getData. getData posts a
 * RequestGetQuestionList and parses the JSON reply into a BaseListResponse. It then empties and
 * refills that same list in place and asks the adapter to redraw. The prompt dialog shown before
 * the request is dismissed in both the success and the error callback.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.adapter.QuestionListAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetQuestionList;
import com.mitavik.weichuxing.response.bean.BaseListResponse;
import com.mitavik.weichuxing.response.bean.ResponseQuestionListBean;

import java.util.ArrayList;

/**
 * 常见问题: question/get-question-list shown with QuestionListAdapter, one answer open at a time.
 */
public class QuestionListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Starts empty and is the list handed to the adapter; getData only clears and refills it,
     * never replaces it.
     */
    private ArrayList<ResponseQuestionListBean> list = new ArrayList<>();
    private QuestionListAdapter adapter;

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
        setMyTitle("常见问题");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuestionListAdapter(list, R.layout.item_question_list);
        adapter.setNoDataText("暂无常见问题");
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set, because the response callback calls
        // adapter.notifyDataSetChanged.
        getData();
    }

    private void getData() {
        RequestGetQuestionList requestBean = new RequestGetQuestionList();
        promptDialog.show();
        // The activity itself is the request tag, so MyAppcation.reMoveRequest(this) can cancel
        // this call.
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                BaseListResponse<ResponseQuestionListBean> base = JSON.parseObject(response,
                        new TypeReference<BaseListResponse<ResponseQuestionListBean>>() {
                        });
                // Cleared before the null checks, so a null result or a missing list shows an
                // empty screen rather than old rows.
                list.clear();
                if (base != null && base.list != null) {
                    list.addAll(base.list);
                }
                adapter.notifyDataSetChanged();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // On failure only the dialog closes; the list keeps whatever it held.
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void initEvent() {

    }
}
