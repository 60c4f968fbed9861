/*
 * Runs the company-car screen in one of two modes, chosen in initData from the "bean" extra.
 * Company info is fetched in both modes. In invite mode the bottom button reopens the invite
 * dialog, whose accept calls confirmJoin and whose refuse closes the screen. In member mode the
 * button asks for confirmation and calls confirmQuit, and orders load page by page through
 * getOrders. The request callbacks share page, orderList and isInvite, so load-more, join and
 * error handling each set page before or after a request. Join and quit both store the user's new
 * company flag through setBigCustomerUser.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.adapter.BigCustomerOrderListAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.XListView;
import com.mitavik.weichuxing.dialog.BigcustomerTipDialog;
import com.mitavik.weichuxing.dialog.QYTipDialog;
import com.mitavik.weichuxing.fragment.MainLeftFragment;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.TipInterFace;
import com.mitavik.weichuxing.request.bean.RequestBigCustomerOrder;
import com.mitavik.weichuxing.request.bean.RequestConfirmJoin;
import com.mitavik.weichuxing.request.bean.RequestConfirmQuit;
import com.mitavik.weichuxing.request.bean.RequestGetBigCustomerInfo;
import com.mitavik.weichuxing.response.bean.ResponseBigCustomerInfo;
import com.mitavik.weichuxing.response.bean.ResponseBigCustomerInviteInfo;
import com.mitavik.weichuxing.response.bean.ResponseBigCustomerOrderList;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

/**
 * 企业用车 (member side; CompanyUserActivity is the application form). Extra "bean" is the invite
 * info: join_big_customer -1 is a pending invite, which the user accepts (confirm-join) or refuses;
 * otherwise the screen shows the company, its orders page by page and a quit button (confirm-quit).
 * dataChang 1 (push 3002, membership revoked) closes it.
 */
public class BigCustomerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the page size and also used to detect more pages: a reply with 10 or more rows
     * enables load more, fewer disables it.
     */
    private static final int PAGE_SIZE = 10;

    private TextView tvCompanyName;
    private TextView tvCompanyNumber;
    private TextView tvCompanyAddress;
    private XListView xListView;
    private TextView tvButton;

    /**
     * Null when the screen starts without the extra; requests then send big_customer_id null.
     */
    private ResponseBigCustomerInviteInfo bean;
    /**
     * True only while an invite is pending; confirmJoin sets it false so the same button switches
     * to quitting.
     */
    private boolean isInvite;
    /**
     * Page numbers start at 1: page 1 replaces orderList, later pages append to it.
     */
    private int page = 1;
    private ArrayList<ResponseOrderBean> orderList = new ArrayList<>();
    private BigCustomerOrderListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_customer);
    }

    @Override
    public void initView() {
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvCompanyNumber = (TextView) findViewById(R.id.tv_company_number);
        tvCompanyAddress = (TextView) findViewById(R.id.tv_company_address);
        xListView = (XListView) findViewById(R.id.xListView);
        tvButton = (TextView) findViewById(R.id.tv_button);
    }

    @Override
    public void initData() {
        setMyTitle("企业用车");
        bean = getIntent().getParcelableExtra("bean");
        // E.g. join_big_customer -1 selects invite mode; 0, 1 or a null bean selects member mode.
        isInvite = bean != null && bean.join_big_customer == -1;
        adapter = new BigCustomerOrderListAdapter(orderList, this, R.layout.item_bigcustomer_order);
        xListView.setAdapter(adapter);
        // Both pulls start disabled; getOrders turns load more on only after a full page arrives.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        // getInfo passes no error callback, so a failed info request leaves the company rows blank
        // without any message.
        getInfo();
        if (isInvite) {
            tvButton.setText("加入企业");
            showInvite();
        } else {
            tvButton.setText("退出企业");
            getOrders();
        }
    }

    @Override
    public void initEvent() {
        tvButton.setOnClickListener(this);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; getOrders' error callback steps it back, so the
                // next attempt asks for the same page again.
                page++;
                getOrders();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // In invite mode the button only reopens the dialog; nothing is sent until the user
        // accepts.
        if (isInvite) {
            showInvite();
        } else {
            new QYTipDialog(this, "提示", "确定退出该企业吗？退出后将不能使用企业用车", new TipInterFace() {
                @Override
                public void cancle() {
                }

                @Override
                public void sure() {
                    confirmQuit();
                }
            }).show();
        }
    }

    @Override
    public Object dataChang(int flag, Object data) {
        // Flag 1 closes the screen; every flag is still passed on to the base class.
        if (flag == 1) {
            finish();
        }
        return super.dataChang(flag, data);
    }

    private Object getBigCustomerId() {
        return bean == null ? null : bean.big_customer_id;
    }

    /**
     * The invited company's info when an id came with the extra, else the company the user belongs to.
     */
    private void getInfo() {
        RequestGetBigCustomerInfo requestBean = new RequestGetBigCustomerInfo();
        requestBean.big_customer_id = getBigCustomerId();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                ResponseBigCustomerInfo info = JSON.parseObject(response, ResponseBigCustomerInfo.class);
                if (info != null) {
                    tvCompanyName.setText(info.big_customer_name);
                    tvCompanyNumber.setText("企业编号：" + info.big_customer_number);
                    tvCompanyAddress.setText("企业地址：" + info.big_customer_address);
                }
            }
        }, null);
    }

    private void getOrders() {
        RequestBigCustomerOrder requestBean = new RequestBigCustomerOrder();
        requestBean.big_customer_id = getBigCustomerId();
        requestBean.page = page;
        requestBean.page_size = PAGE_SIZE;
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                // Stops the footer spinner first, whether or not the reply has rows.
                xListView.stopLoadMore();
                ResponseBigCustomerOrderList result = JSON.parseObject(response, ResponseBigCustomerOrderList.class);
                // Only page 1 clears, so the first load and the load after joining replace the
                // rows, while load more appends.
                if (page == 1) {
                    orderList.clear();
                }
                // A null result or null list counts as 0 rows. E.g. 10 rows gives size 10 and load
                // more stays on; 7 rows turns it off.
                int size = result == null || result.list == null ? 0 : result.list.size();
                if (size > 0) {
                    orderList.addAll(result.list);
                }
                xListView.setPullLoadEnable(size >= PAGE_SIZE);
                adapter.notifyDataSetChanged();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                xListView.stopLoadMore();
                // Page never drops below 1. E.g. a failed load more from page 2 to 3 puts page
                // back to 2.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void showInvite() {
        // Reached only while isInvite is true, so bean is non-null below.
        BigcustomerTipDialog dialog = new BigcustomerTipDialog(this);
        dialog.setOnDaKeHuDialog(new BigcustomerTipDialog.OnDaKeHuDialog() {
            @Override
            public void accept() {
                confirmJoin();
            }

            @Override
            public void refuse() {
                // Refusing sends nothing to the server; it only closes the screen.
                finish();
            }
        });
        dialog.show();
        // The text view exists only once the dialog has been shown.
        dialog.setTextContent(bean.big_customer_name);
    }

    private void confirmJoin() {
        RequestConfirmJoin requestBean = new RequestConfirmJoin();
        // confirmJoin always sends type 1 together with the id from the extra.
        requestBean.type = 1;
        requestBean.big_customer_id = getBigCustomerId();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                Tools.showMessage("已加入企业");
                // Stores flag 1 and refreshes the drawer before this screen switches to member
                // mode.
                setBigCustomerUser(1);
                isInvite = false;
                tvButton.setText("退出企业");
                // Reset to page 1 so getOrders replaces the list instead of appending to it.
                page = 1;
                getOrders();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    private void confirmQuit() {
        RequestConfirmQuit requestBean = new RequestConfirmQuit();
        requestBean.big_customer_id = getBigCustomerId();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                Tools.showMessage("已退出企业");
                // Flag 0 is saved and the drawer refreshed before the screen closes.
                setBigCustomerUser(0);
                finish();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Keeps the saved user's company flag in step and lets the drawer reload its company row.
     */
    private void setBigCustomerUser(int isBigCustomerUser) {
        ResponseUserBean userBean = MyAppcation.getMyAppcation().getUserBean();
        if (userBean != null) {
            userBean.is_big_customer_user = isBigCustomerUser;
            MyAppcation.getMyAppcation().saveUserBean(userBean);
        }
        // Runs even when no user is saved, so the drawer's reload is requested in every case.
        MyAppcation.getMyAppcation().notifyDataSetChanged(MainLeftFragment.class, 0);
    }
}
