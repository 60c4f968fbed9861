/*
 * Shows a paged list of account records not yet invoiced, lets the user pick some, and passes the
 * chosen record ids and their total to ApplyInvoiceActivity. initData builds the request and
 * adapter and loads page 1, and initEvent hooks pull-to-refresh and load-more to getData, which
 * replaces or extends list and recounts the selection. num, money and isSeclectAll are shared by
 * the adapter's checkbox callback, getData and onClick. Each path keeps num equal to the count of
 * selected rows and money equal to their summed amounts, then rederives the select-all label and
 * icon from num.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mitavik.weichuxing.adapter.NotInvoiceAccountAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.SpacesItemDecoration;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestNotInvoiceAccountRecordList;
import com.mitavik.weichuxing.response.bean.ResponseNotInvoiceAccountRecordList;
import com.mitavik.weichuxing.tools.Arith;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

public class SeclectToInvoiceActivity extends BaseActivity {

    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;
    @Bind(R.id.iv_all)
    ImageView ivAll;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Reused for every page request: only its page field changes between calls, and pagesize stays
     * 10.
     */
    private RequestNotInvoiceAccountRecordList mRequestNotInvoiceAccountRecordList;
    private RecyclerView.LayoutManager mLayoutManager;
    private NotInvoiceAccountAdapter adapter;
    /**
     * One-based page index. onLoadMore increments it before requesting, and the error handler
     * steps it back.
     */
    private int page;
    /**
     * Handed to the adapter in initData and afterwards only cleared or appended to, never
     * reassigned, followed by notifyDataSetChanged.
     */
    private ArrayList<ResponseNotInvoiceAccountRecordList.ListBean> list;

    /**
     * Count of rows in list whose isSelect is true. money is the sum of those rows' amounts, and
     * isSeclectAll records whether num equals list.size().
     */
    private int num;
    private double money;
    private boolean isSeclectAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seclect_to_invoice);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("发票管理");
        rightTitle.setTextColor(ContextCompat.getColor(this, R.color.orange_text_color));
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText("开票历史");

        money = 0;

        mRequestNotInvoiceAccountRecordList = new RequestNotInvoiceAccountRecordList();
        mRequestNotInvoiceAccountRecordList.pagesize = 10;
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        page = 1;
        list = new ArrayList<>();
        adapter = new NotInvoiceAccountAdapter(list, R.layout.item_not_invoice_account_record_list);
        adapter.setNoDataText("暂无记录").setNoDataImg(R.mipmap.invoice_img_default);
        // Adjusts the running count and total by one row. A row reported as selected adds its
        // amount through Arith, with the current total passed in string form; otherwise the amount
        // is subtracted.
        adapter.setmCheckBoxSeclect(new NotInvoiceAccountAdapter.CheckBoxSeclect() {
            @Override
            public void putData(ResponseNotInvoiceAccountRecordList.ListBean bean, int position) {
                if (bean.isSelect) {
                    num++;
                    money = Arith.add(bean.getAmount(), money + "");
                } else {
                    num--;
                    money = Arith.sub(money + "", bean.getAmount());
                }
                // With 3 rows loaded and all three ticked, num is 3 and the label switches to 取消.
                // Unticking one drops num to 2 and restores 全选.
                if (num == list.size()) {
                    isSeclectAll = true;
                    tvAll.setText("取消");
                    ivAll.setImageResource(R.mipmap.invoice_icon_list_press);
                } else {
                    isSeclectAll = false;
                    tvAll.setText("全选");
                    ivAll.setImageResource(R.mipmap.invoice_icon_list_normal);
                }
                tvMoney.setText("￥" + StringTools.getString1("" + money));

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp2)));
        // The progress dialog is dismissed in both the success and the error callback of getData.
        promptDialog.show();
        getData();
    }

    /**
     * Requests the current page. On success, page 1 replaces list while later pages append, and
     * the bottom bar shows only when rows exist. Load-more is turned off once page reaches the
     * server's page_count; for example, with page_count 3 and page 3, loading more is disabled.
     */
    private void getData() {
        mRequestNotInvoiceAccountRecordList.page = page;
        MyAppcation.getMyAppcation().getPostData(this, mRequestNotInvoiceAccountRecordList, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                recyclerView.refreshComplete();
                promptDialog.dismiss();
                ResponseNotInvoiceAccountRecordList mResponseNotInvoiceAccountRecordList = JSON.parseObject(response, ResponseNotInvoiceAccountRecordList.class);
                if (page == 1) {
                    list.clear();
                }
                list.addAll(mResponseNotInvoiceAccountRecordList.getList());
                if (list.size() > 0) {
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
                if (page >= mResponseNotInvoiceAccountRecordList.getPage_count()) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }

                // Totals are rebuilt from the whole merged list rather than adjusted, so the
                // footer matches whatever isSelect flags the rows now carry.
                num = 0;
                money = 0.00;
                for (ResponseNotInvoiceAccountRecordList.ListBean bean : list) {
                    if (bean.isSelect) {
                        num++;
                        money = Arith.add(bean.getAmount(), money + "");
                    }
                }
                // The num != 0 guard keeps an empty list from counting as all selected, since 0
                // would otherwise equal list.size().
                if (num != 0 && num == list.size()) {
                    isSeclectAll = true;
                    tvAll.setText("取消");
                    ivAll.setImageResource(R.mipmap.invoice_icon_list_press);
                } else {
                    isSeclectAll = false;
                    tvAll.setText("全选");
                    ivAll.setImageResource(R.mipmap.invoice_icon_list_normal);
                }
                tvMoney.setText("￥" + StringTools.getString1("" + money));

                adapter.notifyDataSetChanged();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                recyclerView.refreshComplete();
                promptDialog.dismiss();
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. Page 1 is never decremented.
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
                page++;
                getData();
            }
        });
    }

    /**
     * One handler serves the next button, select-all and history, reached through the binder's
     * click listeners.
     */
    @OnClick({R.id.tv_next, R.id.iv_all, R.id.right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                if (num == 0) {
                    Tools.showMessage("至少选择一条开发票的资金记录");
                } else {
                    // Copies the account_record_id of each selected row into an array sized by
                    // num, filling the first zero slot each time. It also recomputes money from
                    // the selected rows, then starts ApplyInvoiceActivity with both values as
                    // extras.
                    int[] strs = new int[num];
                    money = 0.00;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect) {
                            for (int j = 0; j < strs.length; j++) {
                                if (strs[j] == 0) {
                                    strs[j] = Integer.parseInt(list.get(i).getAccount_record_id());
                                    break;
                                }
                            }
                            money = Arith.add(list.get(i).getAmount(), money + "");
                        }
                    }
                    intent = new Intent(this, ApplyInvoiceActivity.class);
                    intent.putExtra("userAccountRecordIdJson", strs);
                    intent.putExtra("money", money);
                    startActivity(intent);
                }

                break;
            case R.id.iv_all:
                // Sets every row to the toggled state. The summed amount is kept only when
                // selecting all; deselecting resets money and num to zero.
                isSeclectAll = !isSeclectAll;
                money = 0.00;
                for (ResponseNotInvoiceAccountRecordList.ListBean bean : list) {
                    bean.isSelect = isSeclectAll;
                    money = Arith.add(bean.getAmount(), money + "");
                }
                if (isSeclectAll) {
                    num = list.size();
                    tvAll.setText("取消");
                    ivAll.setImageResource(R.mipmap.invoice_icon_list_press);
                } else {
                    tvAll.setText("全选");
                    money = 0.00;
                    num = 0;
                    ivAll.setImageResource(R.mipmap.invoice_icon_list_normal);
                }
                tvMoney.setText("￥" + StringTools.getString1("" + money));
                adapter.notifyDataSetChanged();
                break;
            case R.id.right_title:
                intent = new Intent(this, InvoiceListAccountRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Flag 0 reloads the list from page 1. Every flag is then also passed to the superclass.
     */
    @Override
    public Object dataChang(int flag, Object data) {
        switch (flag) {
            case 0:
                page = 1;
                getData();
                break;
        }
        return super.dataChang(flag, data);
    }
}
