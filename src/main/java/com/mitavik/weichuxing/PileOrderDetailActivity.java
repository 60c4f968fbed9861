/*
 * Shows the details of one charging-pile order and, when the order is payable, lets the user go on
 * to payment. The order id and a status flag come from the starting Intent. setStatus uses the
 * flag to choose which rows are shown, then requests the order details through getData. When the
 * flag is set, it also requests the user's balance through getMoney. The two responses are stored
 * in mUserMoneyBean and pileOrderDetailBean, and payment only starts once both exist. A
 * pull-to-refresh, or a change signal with flag 0, requests the details again.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.request.bean.RequestGetOrderInfo;
import com.mitavik.weichuxing.request.bean.RequestGetUserMoneyInfo;
import com.mitavik.weichuxing.response.bean.ResponsePileOrderDetail;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;

public class PileOrderDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.cl_order_money)
    CustomLayout clOrderMoney;
    @Bind(R.id.cl_charge_order)
    CustomLayout clChargeOrder;
    @Bind(R.id.cl_charge_money)
    CustomLayout clChargeMoney;
    @Bind(R.id.cl_server_money)
    CustomLayout clServerMoney;
    @Bind(R.id.cl_charge_time)
    CustomLayout clChargeTime;
    @Bind(R.id.cl_charge_count)
    CustomLayout clChargeCount;
    @Bind(R.id.tv_go_pay)
    TextView tvGoPay;
    @Bind(R.id.ll_pay)
    LinearLayout llPay;
    @Bind(R.id.tv_error_info)
    TextView tvErrorInfo;
    @Bind(R.id.cl_order_number)
    CustomLayout clOrderNumber;
    @Bind(R.id.cl_order_time)
    CustomLayout clOrderTime;
    @Bind(R.id.cl_end_time)
    CustomLayout clEndTime;
    @Bind(R.id.cl_order_pay_type)
    CustomLayout clOrderPayType;
    @Bind(R.id.cl_carrieroperator)
    CustomLayout clCarrieroperator;
    @Bind(R.id.cl_charge_address)
    CustomLayout clChargeAddress;
    @Bind(R.id.cl_charge_number)
    CustomLayout clChargeNumber;
    @Bind(R.id.cl_charge_type)
    CustomLayout clChargeType;
    @Bind(R.id.ll_status_layout)
    LinearLayout llStatusLayout;
    @Bind(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;

    /**
     * Stays null until the balance request succeeds. onClick uses this to decide between paying
     * and retrying the balance request.
     */
    private ResponseUserMoney mUserMoneyBean;
    private String orderId;
    /**
     * Filled by each successful detail response and replaced by the next one. goToPay reads the
     * amount and order id from it.
     */
    private ResponsePileOrderDetail pileOrderDetailBean;


    /**
     * Flag 0 switches the screen to the non-payable layout and reloads the order. Every flag,
     * including 0, is still passed up to the base class.
     */
    @Override
    public Object dataChang(int flag, Object data) {
        switch (flag) {
            case 0:
                setStatus(false);
                break;
        }
        return super.dataChang(flag, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pileorderdetail);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("订单详情");
        // A missing "status" extra counts as false, so the order is shown as not payable.
        boolean status = getIntent().getBooleanExtra("status", false);
        setStatus(status);
    }

    /**
     * Runs from initData and again from dataChang. Each run reads the order id from the Intent
     * again and starts a new detail request.
     */
    private void setStatus(boolean status) {
        orderId = getIntent().getStringExtra("orderId");
        clChargeOrder.setText2(orderId);
        // Starts the pay button with the plain border and no click handler; only a successful
        // detail response enables it.
        tvGoPay.setBackgroundResource(R.drawable.myborder);
        if (status) {
            getMoney();
            llPay.setVisibility(View.VISIBLE);
            llStatusLayout.setVisibility(View.GONE);
            clChargeOrder.setVisibility(View.VISIBLE);
        } else {
            clChargeOrder.setVisibility(View.GONE);
            llPay.setVisibility(View.GONE);
            llStatusLayout.setVisibility(View.VISIBLE);
        }
        getData(orderId);
        idSwipeLy.setOnRefreshListener(this);
    }

    /**
     * The result is only stored, not shown. A failed request leaves mUserMoneyBean as it was, so
     * the next tap on pay asks again.
     */
    private void getMoney() {
        RequestGetUserMoneyInfo requestBean = new RequestGetUserMoneyInfo();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                mUserMoneyBean = JSON.parseObject(response, ResponseUserMoney.class);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Every outcome dismisses the dialog and stops the refresh spinner, whether the call succeeds,
     * returns an error code or fails.
     */
    private void getData(String orderId) {
        RequestGetOrderInfo requestBean = new RequestGetOrderInfo();
        requestBean.orderNo = orderId;
        GetDataInterFace<String> listener = new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponseCode(int code, String msg) {
                promptDialog.dismiss();
                idSwipeLy.setRefreshing(false);
                // Code 50003 leaves the pay button disabled and shows the server message under it.
                // Any other code only shows a brief message and leaves the button as it was.
                if (code == 50003) {
                    tvGoPay.setBackgroundResource(R.drawable.myborder);
                    tvErrorInfo.setVisibility(View.VISIBLE);
                    tvErrorInfo.setText(msg);
                    tvGoPay.setOnClickListener(null);
                } else {
                    Tools.showMessage(msg);
                }
            }

            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                idSwipeLy.setRefreshing(false);
                pileOrderDetailBean = JSON.parseObject(response, ResponsePileOrderDetail.class);
                clOrderMoney.setText2(pileOrderDetailBean.charging_total_money + "元");
                clChargeMoney.setText2(pileOrderDetailBean.charging_total_elec_money + "元");
                clServerMoney.setText2(pileOrderDetailBean.charging_total_sevice_money + "元");
                // charging_time is divided by 60 with integer division before it is formatted, so
                // the remainder is dropped; for example, 150 becomes 2.
                clChargeTime.setText2(StringTools.getTime(pileOrderDetailBean.charging_time / 60L));
                clChargeCount.setText2(pileOrderDetailBean.charging_total_power + "度");
                // The start and end times are multiplied by 1000 before formatting, for example
                // 1500000000 becomes 1500000000000. The multiplication uses a long so the result
                // cannot overflow an int.
                clOrderTime.setText2(StringTools.getTime(pileOrderDetailBean.charging_order_start_time * 1000L, "yyyy-MM-dd  HH:mm:ss"));
                clOrderNumber.setText2(pileOrderDetailBean.charging_order_no);
                clEndTime.setText2(StringTools.getTime(pileOrderDetailBean.charging_order_end_time * 1000L, "yyyy-MM-dd  HH:mm:ss"));
                clOrderPayType.setText2(pileOrderDetailBean.pay_method);

                clCarrieroperator.setText2(pileOrderDetailBean.charging_order_equipment_sort);
                clChargeAddress.setText2(pileOrderDetailBean.charging_pile_network_name);
                clChargeNumber.setText2(pileOrderDetailBean.charging_pile_interface_number);
                // Only the value 1 shows fast charging; any other value, including 0, shows slow
                // charging.
                clChargeType.setText2(pileOrderDetailBean.charging_fast_slow == 1 ? "快充" : "慢充");
                tvErrorInfo.setVisibility(View.GONE);
                // Enables the pay button only after the details are loaded. This is the only place
                // the button gets a click listener.
                tvGoPay.setBackgroundResource(R.drawable.onclickbackground1);
                tvGoPay.setOnClickListener(PileOrderDetailActivity.this);
            }
        };
        MyAppcation.getMyAppcation().getPostData(this, requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                idSwipeLy.setRefreshing(false);
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_pay:
                // The first tap with no balance loaded only starts the balance request; the user
                // has to tap again after it succeeds.
                if (mUserMoneyBean != null) {
                    goToPay();
                } else getMoney();
                break;
        }
    }

    private void goToPay() {
        // Without details, this tap requests them again instead of opening payment. currentStatus
        // is set to 6 on the payment entry class before the pay screen starts.
        if (pileOrderDetailBean!=null){
            WXPayEntryActivity.currentStatus=6;
            intent = new Intent(this.getApplicationContext(), PileOrderPayActivity.class);
            intent.putExtra("payMoney", pileOrderDetailBean.charging_total_money);
            intent.putExtra("orderId", pileOrderDetailBean.charging_pile_order_id);
            intent.putExtra("type", 1);
            intent.putExtra("mUserMoneyBean", mUserMoneyBean);
            startActivity(intent);
        }else getData(orderId);
    }

    /**
     * Shows the dialog before reloading. The detail callbacks dismiss it and end the swipe
     * spinner.
     */
    @Override
    public void onRefresh() {
        promptDialog.show();
        getData(orderId);
    }
}
