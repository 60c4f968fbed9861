/*
 * Shows a paged list of invoice records with pull-to-refresh and load-more. initData builds the
 * list and its adapter, then fetches page 1. The refresh and load-more listeners set page and call
 * getData, whose success callback replaces or extends the list and whose error callback rolls page
 * back. The list is the adapter's backing data, so each change to it is followed by
 * notifyDataSetChanged. Tapping a row opens the record detail screen for that row's item.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.adapter.UserAccountRecordInvoiceListAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ListViewOnclickInterFace;
import com.mitavik.weichuxing.request.bean.RequestUserAccountRecordInvoiceList;
import com.mitavik.weichuxing.response.bean.ResponseUserAccountRecordInvoiceList;

import java.util.ArrayList;

/**
 * 发票记录列表界面
 */
public class InvoiceListAccountRecordActivity extends BaseActivity {

    @Bind(R.id.x_listView)
    XListView xListView;
    /**
     * Page number sent with the next request: it starts at 1, goes up on load-more, is reset by
     * refresh and goes back down when a load-more request fails.
     */
    private int page;
    private ArrayList<ResponseUserAccountRecordInvoiceList.ListBean> list;
    private UserAccountRecordInvoiceListAdapter adapter;
    private RequestUserAccountRecordInvoiceList requestBean;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list_account_record);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("开票记录");
        page = 1;
        requestBean = new RequestUserAccountRecordInvoiceList();
        // Page size stays 10 for every request; only page changes between calls.
        requestBean.pagesize = 10;

        list = new ArrayList<>();
        adapter = new UserAccountRecordInvoiceListAdapter(list, this, R.layout.item_invoice_list_account_record);
        adapter.setIn(new ListViewOnclickInterFace() {
            @Override
            public Object doSomeThing(Object data) {
                // The adapter hands back the tapped row's item, which is passed on under the extra
                // key "bean".
                ResponseUserAccountRecordInvoiceList.ListBean bean = (ResponseUserAccountRecordInvoiceList.ListBean) data;
                Intent intent = new Intent(MyAppcation.getMyAppcation(), InvoiceAccountRecordActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                return null;
            }
        });
        xListView.setAdapter(adapter);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        // The dialog is shown only for this first load; refresh and load-more rely on the list's
        // own indicators, and both callbacks dismiss it.
        promptDialog.show();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        requestBean.page = page;
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        xListView.stopRefresh();
                        xListView.stopLoadMore();
                        promptDialog.dismiss();

                        ResponseUserAccountRecordInvoiceList base = JSON.parseObject(response, ResponseUserAccountRecordInvoiceList.class);
                        // Page 1 means a first load or a refresh, so old rows are dropped before
                        // the new ones are added; later pages append.
                        if (page == 1) {
                            list.clear();
                        }
                        if (base.getList() != null) {
                            list.addAll(base.getList());
                        }
                        // Only a missing or empty page turns load-more off. A short page of, say,
                        // 4 rows leaves it on, so the next pull asks for one more page and gets
                        // nothing back.
                        if (base.getList() == null || base.getList().size() == 0) {
                            xListView.setPullLoadEnable(false);
                        }
                        // The list is shown and the no-data view hidden only when at least one row
                        // is held; with no rows their visibility is left as it was.
                        if (list.size() > 0) {
                            xListView.setVisibility(View.VISIBLE);
                            rlNoData.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                },
                new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        // On error the list is left unchanged; the indicators and the dialog are
                        // cleared, and the next load more asks for the failed page again.
                        xListView.stopRefresh();
                        xListView.stopLoadMore();
                        promptDialog.dismiss();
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
                page = 1;
                // Load-more may have been turned off by an empty page, so refreshing turns it back
                // on.
                xListView.setPullLoadEnable(true);
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page goes up before the request is sent; if the request fails, putError
                // brings it back, so page 3 failing returns page to 2.
                page++;
                getData();
            }
        });
    }
}
