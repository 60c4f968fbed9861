/*
 * Shows one account record's refund details. initData reads the ResponseAccountRecord passed as
 * the "bean" extra, fills the header rows, then getData posts its account_record_id and refills
 * the list the adapter reads. Entries with handle 1 are shown first, and the adapter is told the
 * index of the first handle-2 entry. Pulling the swipe layout only stops its spinner and makes no
 * new request.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.adapter.AccountRecordRefundAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayoutText;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestRefundDetails;
import com.mitavik.weichuxing.response.bean.ResponseAccountRecord;
import com.mitavik.weichuxing.response.bean.ResponseRefundDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收支明细 已退款详情
 */
public class AccountRecordDetailRefundActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.cl_order_sn)
    CustomLayoutText clOrderSn;
    @Bind(R.id.cl_add_time)
    CustomLayoutText clAddTime;
    @Bind(R.id.cl_opeart_type)
    CustomLayoutText clOpeartType;
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.cl_remark)
    CustomLayoutText clRemark;

    /**
     * Record handed in by AccountRecordListActivity; initData and getData both read it, so it must
     * be set before getData runs.
     */
    private ResponseAccountRecord bean;
    /**
     * The same instance is given to mAdapter, so getData edits it in place rather than replacing
     * it.
     */
    private ArrayList<ResponseRefundDetails> list;
    private AccountRecordRefundAdapter mAdapter;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record_detail);
    }

    @Override
    public void initView() {
        // Must run before initData, which uses every bound view.
        ButterKnife.bind(this);
        idSwipeLy.setOnRefreshListener(this);
    }


    @Override
    public void initData() {
        setMyTitle("账单详情");
        // A missing extra leaves bean null, and the next line would then fail.
        bean = getIntent().getParcelableExtra("bean");
        clOrderSn.setText2(bean.order_sn);
        //格式化时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss     ");
        // add_time is in seconds and Date wants milliseconds; the 1000L forces long arithmetic, so
        // 1500000000 becomes 1500000000000 without int overflow.
        Date curDate = new Date(bean.add_time * 1000L);//获取时间戳
        String str = formatter.format(curDate);
        clAddTime.setText2(str);
        clOpeartType.setText2(bean.money_user_way_text);
        // A null or empty remark hides the whole row instead of showing an empty value.
        if (bean.remark == null || "".equals(bean.remark)) {
            clRemark.setVisibility(View.GONE);
        } else clRemark.setText2(bean.remark);
        list = new ArrayList<>();
        mAdapter = new AccountRecordRefundAdapter(list, this, R.layout.item_account_record_details);
        lvList.setAdapter(mAdapter);

        getData();
    }

    /**
     * Posts the record id; the success callback rebuilds the list, and both callbacks close the
     * dialog and the refresh spinner.
     */
    private void getData() {
        RequestRefundDetails requestBean = new RequestRefundDetails();
        requestBean.account_record_id = bean.account_record_id;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                idSwipeLy.setRefreshing(false);
                List<ResponseRefundDetails> mList = JSON.parseArray(response, ResponseRefundDetails.class);
                ArrayList<ResponseRefundDetails> mListSuccess = new ArrayList<>();
                ArrayList<ResponseRefundDetails> mListFail = new ArrayList<>();
                // Stable split: handle 1 goes to the success list and any other value, not only 2,
                // goes to the fail list, each keeping server order.
                for (ResponseRefundDetails responseRefundDetails : mList) {
                    if (responseRefundDetails.handle == 1) mListSuccess.add(responseRefundDetails);
                    else mListFail.add(responseRefundDetails);
                }
                list.clear();
                list.addAll(mListSuccess);
                list.addAll(mListFail);
                // Index of the first handle-2 entry, or -1 when there is none. For handles
                // [2,1,3,1] the list becomes [1,1,2,3] and temp is 2; for [1,3] it stays -1.
                int temp = -1;
                for (int i = 0, size = list.size(); i < size; i++) {
                    if (list.get(i).handle == 2) {
                        temp = i;
                        break;
                    }
                }
                mAdapter.setFirstPosition(temp);
                mAdapter.notifyDataSetChanged();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // On failure the list keeps its previous contents.
                promptDialog.dismiss();
                idSwipeLy.setRefreshing(false);
            }
        });
    }

    @Override
    public void initEvent() {

    }


    /**
     * Needed because the layout still lets the user pull; without this the spinner would keep
     * turning.
     */
    @Override
    public void onRefresh() {
        //此页面不需要下拉刷新
        idSwipeLy.setRefreshing(false);
    }
}
