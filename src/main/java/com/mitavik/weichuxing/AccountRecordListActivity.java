/*
 * Shows the user's income and expense records as a paged list. initData builds the request (10 per
 * page), the adapter and its click handler, then loads page 1. getData posts the current page and
 * either replaces the list (page 1) or appends to it. Pull-to-refresh and dataChang flag 0 reset
 * to page 1, load-more moves to the next page, and a failed request rolls the page back. Tapping a
 * record opens one of two detail screens chosen by its status.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mitavik.weichuxing.adapter.AccountRecordAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetUserAccountRecord;
import com.mitavik.weichuxing.response.bean.ResponseAccountRecord;
import com.mitavik.weichuxing.response.bean.ResponseGetUserAccountRecord;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class AccountRecordListActivity extends BaseActivity{
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;

    private AccountRecordAdapter adapter;
    private RequestGetUserAccountRecord requestBean;
    private ArrayList<ResponseAccountRecord> list;
    /**
     * Page to request next, starting at 1; getData copies it into requestBean, and onLoadMore and
     * the error path change it.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
    }


    @Override
    public Object dataChang(int flag, Object data) {
        // Only flag 0 resets and reloads; every flag, 0 included, is also passed on to the
        // superclass.
        switch (flag) {
            case 0://再次刷新，重置
                page = 1;
                getData();
                break;
        }
        return super.dataChang(flag, data);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        setMyTitle("收支明细");
        page = 1;
        requestBean = new RequestGetUserAccountRecord();
        requestBean.pagesize = 10;
        list = new ArrayList<>();
        adapter = new AccountRecordAdapter(list, R.layout.item_szmx);
        adapter.setIn(new ListViewOnclickInterFace() {
            @Override
            public Object doSomeThing(Object data) {
                ResponseAccountRecord bean = (ResponseAccountRecord) data;
                Intent intent;
                // Only a record with is_success 1 and process_type 2 goes to the refund screen;
                // for example is_success 1 with process_type 1 opens AccountRecordDetailActivity.
                if(bean.is_success==1&&bean.process_type==2){
                    // 已退款
                    intent = new Intent(MyAppcation.getMyAppcation(), AccountRecordDetailRefundActivity.class);
                }else{
                    intent = new Intent(MyAppcation.getMyAppcation(), AccountRecordDetailActivity.class);
                }
                // Sent under the key "bean", the key AccountRecordDetailRefundActivity reads with
                // getParcelableExtra.
                intent.putExtra("bean",bean);
                startActivity(intent);
                return null;
            }
        });
        //添加无数据提示文字
        adapter.setNoDataText("暂无历史记录").setNoDataImg(R.mipmap.wallet_img_no_history);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);// 布局管理器。
        recyclerView.setAdapter(adapter);// 设置Adapter。
        //开始请求数据
        promptDialog.show();
        getData();
    }

    /**
     * Both callbacks call refreshComplete, so the pull and load-more indicators stop whether the
     * request succeeds or fails.
     */
    private void getData() {
        requestBean.page = page;
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                recyclerView.refreshComplete();
                ResponseGetUserAccountRecord bean = JSON.parseObject(response, ResponseGetUserAccountRecord.class);
                // Clearing only on page 1 lets a refresh replace old rows while later pages
                // append.
                if (page == 1) {
                    list.clear();
                }
                if (bean.list != null) {
                    list.addAll(bean.list);
                }
                // Re-enabled on each success so a refresh after the end can page again; an empty
                // or null list then turns it off.
                recyclerView.setLoadingMoreEnabled(true);
                //如果没有数据，则不允许再上拉加载
                if (bean.list == null || bean.list.size() == 0) {
                    Tools.showMessage("没有更多数据");
                    recyclerView.setLoadingMoreEnabled(false);
                }
                adapter.notifyDataSetChanged();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                recyclerView.refreshComplete();
                // Undoes the onLoadMore increment, so a failed page 3 sets page back to 2 and the
                // next load-more asks for page 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void initEvent() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; the error callback reverses it.
                page++;
                getData();
            }
        });
    }
}
