/*
 * Lets the user pick a parking-space lock at a network point and unlock it for the current order.
 * initData reads the order, network point and car ids from the intent, sets up a paged list whose
 * adapter shares the list field, and loads page 1. getData posts the page request and merges the
 * results, and the refresh and load-more listeners set page before they call it. Choosing a space
 * opens a confirm dialog that posts the unlock request and closes the page on success.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.adapter.GetCarLockListAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestDownCarLock;
import com.mitavik.weichuxing.request.bean.RequestGetCarLockList;
import com.mitavik.weichuxing.response.bean.ResponseGetCarLockList;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

/**
 * 停车位选择页面
 */
public class CarLockListActivity extends BaseActivity {

    //车辆id
    private String carId;
    //订单编号
    private String orderId;
    //网点ID
    private int networkId;
    //分页页数
    private int page;
    private RequestGetCarLockList requestBean;
    private ResponseGetCarLockList base;
    /**
     * Backing list shared with the adapter by reference, so getData fills it in place and then
     * notifies the adapter.
     */
    private ArrayList<ResponseGetCarLockList.ResponseGetCarLockBean> list;
    private GetCarLockListAdapter adapter;
    @Bind(R.id.x_listView)
    XListView xListView;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.textView5)
    TextView textView5;
    //开锁后停入车位的限时（分钟）
    private int minute = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_lock_list);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("选择停车位");

        orderId = getIntent().getStringExtra("orderId");
        // Defaults to 0 when the intent carries no networkId.
        networkId = getIntent().getIntExtra("networkId", 0);
        carId=getIntent().getStringExtra("carId");

        // Paging starts at 1 with 10 items per page, and page 1 is the value getData treats as a
        // fresh load that clears the list.
        page = 1;
        requestBean = new RequestGetCarLockList();
        requestBean.network_id = networkId;
        requestBean.pagesize = 10;

        list = new ArrayList<ResponseGetCarLockList.ResponseGetCarLockBean>();
        adapter = new GetCarLockListAdapter(list, this, R.layout.item_car_lock);
        adapter.setmOnDownCarLock(new GetCarLockListAdapter.OnDownCarLock() {
            @Override
            public void ownCarLock(final ResponseGetCarLockList.ResponseGetCarLockBean responseGetCarLockBean) {

                // The message is built when a space is chosen, so it shows the minute value from
                // the latest list response, or 2 before any response has arrived.
                final TipDialog mTipDialog = new TipDialog(CarLockListActivity.this, "温馨提示", "您选择了" + responseGetCarLockBean.getSpace_num() + "号车位，请于" + minute + "分钟内停入，否则将会自动上锁。", new MyDialogButton() {
                    @Override
                    public void setTitle(int flag, String text) {

                        // Runs when the dialog's button callback fires, and sends the chosen
                        // space's id together with the car, network point and order ids.
                        RequestDownCarLock mRequestDownCarLock = new RequestDownCarLock();
                        mRequestDownCarLock.car_id = carId;
                        mRequestDownCarLock.id = responseGetCarLockBean.getId();
                        mRequestDownCarLock.network_id = networkId;
                        mRequestDownCarLock.order_id = orderId;

                        promptDialog.show();
                        promptDialog.setLoadingText("正在开锁...");
                        MyAppcation.getMyAppcation().getPostData(CarLockListActivity.this, mRequestDownCarLock, new GetDataInterFace<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Resets the loading text so the shared dialog shows its default
                                // wording the next time it opens.
                                promptDialog.setLoadingText("加载中...");
                                promptDialog.dismiss();
                                Tools.showMessage("开锁成功！");

                                //结束当前页面
                                finish();

                            }
                        }, new DisssmissInterFace(){
                            @Override
                            public void putError(VolleyError error) {
                                // On failure the page stays open so the user can choose again.
                                promptDialog.setLoadingText("加载中...");
                                promptDialog.dismiss();
                            }
                        });

                    }
                });
                mTipDialog.show();
                mTipDialog.setRightText("确定开锁");
            }
        });
        xListView.setAdapter(adapter);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);

        promptDialog.show();
        getData();
    }

    private void getData() {

        // The request goes out with whatever page the caller set, so onRefresh and onLoadMore must
        // change page before calling.
        requestBean.page = page;
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {

                // Both indicators are stopped on every response, because this one path serves the
                // first load, pull-to-refresh and load-more.
                xListView.stopRefresh();
                xListView.stopLoadMore();
                promptDialog.dismiss();

                base = JSON.parseObject(response, ResponseGetCarLockList.class);

                minute=base.minute;

                // A first-page response replaces the list instead of appending to it, so a refresh
                // after three loaded pages leaves at most 10 items.
                if (page == 1) {
                    list.clear();
                }

                if (base.list != null) {
                    list.addAll(base.list);
                }
                // A null or empty page means there is no more data, so load-more stays off until
                // onRefresh turns it back on.
                if (base.list == null || base.list.size() == 0) {
                    xListView.setPullLoadEnable(false);
                }

                //判断有无数据
                if (list.size() > 0) {
                    // Shows the list and hides the placeholder image and text once any entries
                    // exist.
                    xListView.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                }

                // An empty or missing tip leaves the previous text in place.
                if(base.tip!=null&&!base.tip.equals("")){
                    textView5.setText(base.tip);
                }

                adapter.notifyDataSetChanged();
            }
        }, new DisssmissInterFace(){
            @Override
            public void putError(VolleyError error) {
                xListView.stopRefresh();
                xListView.stopLoadMore();
                promptDialog.dismiss();
                // Undoes the increment made by onLoadMore so the failed page is requested again.
                // For example, a failed load of page 3 sets page back to 2, and the next load-more
                // asks for 3 again.
                if (page > 1) {
                    --page;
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
                // Re-enabled because getData may have turned load-more off after an empty page.
                xListView.setPullLoadEnable(true);
                getData();
            }

            @Override
            public void onLoadMore() {
                ++page;
                getData();
            }
        });
    }
}
