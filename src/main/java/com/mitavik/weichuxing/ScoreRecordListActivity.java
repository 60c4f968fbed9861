/*
 * Shows a paged list of the user's credit score records, either full history or only negative
 * records, chosen by the "type" extra. initData builds the request and loads page 1.
 * Pull-to-refresh resets to page 1, and load-more advances the page. Each call goes through
 * getData, which fills the shared list on success or rolls the page back on error. An empty-state
 * view is shown when the list holds no records.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.adapter.UserCreditScoreRecordAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestUserCreditScoreRecord;
import com.mitavik.weichuxing.response.bean.ResponseUserCreditScoreRecord;

import java.util.ArrayList;
import java.util.List;

public class ScoreRecordListActivity extends BaseActivity {


    @Bind(R.id.x_listView)
    XListView xListView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @Bind(R.id.tv_nodata_tip)
    TextView tvNodataTip;
    /**
     * One-based page number sent with each request; page 1 replaces the list and later pages
     * append to it.
     */
    private int page = 1;
    ArrayList<ResponseUserCreditScoreRecord> list;
    RequestUserCreditScoreRecord mRequestUserCreditScoreRecord;
    UserCreditScoreRecordAdapter mUserCreditScoreRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_record_list);

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        mUserCreditScoreRecordAdapter = new UserCreditScoreRecordAdapter(list, this,
                R.layout.item_score_record_list);
        xListView.setAdapter(mUserCreditScoreRecordAdapter);
        mRequestUserCreditScoreRecord = new RequestUserCreditScoreRecord();
        // Type 1 (also the default) means full history; any other value is treated as negative
        // records, with its own title and empty tip.
        int type = getIntent().getIntExtra("type", 1);
        mRequestUserCreditScoreRecord.type = type;
        if (type == 1) {
            tvNodataTip.setText("暂无记录");
            setMyTitle("信用历史");
        } else {
            tvNodataTip.setText("暂无负面记录，请继续保持~");
            setMyTitle("负面记录");
        }


        promptDialog.show();
        // Reset so the first request replaces any existing data.
        page = 1;
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        getData();
    }

    private void getData() {
        // The same request object is reused, so only its page field changes between calls.
        mRequestUserCreditScoreRecord.page = page;
        MyAppcation.getMyAppcation().getPostData(this, mRequestUserCreditScoreRecord, new
                GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        xListView.stopRefresh();
                        xListView.stopLoadMore();
                        List<ResponseUserCreditScoreRecord> temp_list = JSON.parseArray(response,
                                ResponseUserCreditScoreRecord.class);
                        // A first-page response replaces the list, so a refresh does not duplicate
                        // records.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(temp_list);
                        // An empty page is taken as the end of the data and turns off load-more
                        // until the next refresh turns it on again.
                        if (temp_list.size() == 0) {
                            xListView.setPullLoadEnable(false);
                        } else {
                            xListView.setPullLoadEnable(true);
                        }
                        // The empty-state view only appears when no page has produced records, not
                        // when just the latest page is empty.
                        if (list.size() > 0) {
                            xListView.setVisibility(View.VISIBLE);
                            rlNoData.setVisibility(View.GONE);
                        } else {
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                        mUserCreditScoreRecordAdapter.notifyDataSetChanged();
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                        xListView.stopRefresh();
                        xListView.stopLoadMore();
                        // Rolls back the page that load-more advanced, so the next load-more asks
                        // for the same page again; page 1 is never rolled back.
                        if (page > 1) {
                            page--;
                        }

                    }
                });
    }

    @Override
    public void initEvent() {
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned back on because an earlier empty page may have disabled it.
                page = 1;
                xListView.setPullLoadEnable(true);
                getData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; the error handler undoes this if the request
                // fails.
                page++;
                getData();
            }
        });
    }

    @OnClick(R.id.rl_no_data)
    public void onClick() {
    }
}
