/*
 * Shows the renewal screen for a long-rent order and launches either payment for the chosen term
 * or a deposit top-up. initData reads order_id from the intent and calls getOrderData, whose
 * success fills the original return date, car number and image, then chains getData to load
 * renewal pricing into info. Each time pricing loads or a new term comes back from
 * UseTimeActivity, setSeclectTime renders that term and decides whether pay is enabled. Pay
 * fetches the user's money and opens LongRentOrderPayActivity; when the term is unusable, the go
 * button opens BuyBigRedFlowerActivity with the deposit shortfall.
 */
package com.mitavik.weichuxing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.request.bean.RequestGetOrderInfoById;
import com.mitavik.weichuxing.request.bean.RequestGetUserMoneyInfo;
import com.mitavik.weichuxing.request.bean.RequestGetUserRenewalLongrentOrderInfo;
import com.mitavik.weichuxing.response.bean.ResponseLongRentOrderInfo;
import com.mitavik.weichuxing.response.bean.ResponseOrderInfoById;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.response.bean.UserTimeBean;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class LongReRentOrderActivity extends BaseActivity implements View.OnClickListener {

    private CustomLayout yajin;//押金
    private CustomLayout seclectTime;//选择时间
    private CustomLayout newReturnTime;//新的还款时间
    private CustomLayout returnTime;//原还款时间
    private TextView chexing;//车牌号
    private TextView pay;//支付
    private ImageView img;//图片
    private TextView money;//租金
    private TextView time;//使用时间
    private TextView payMoney;//支付金额
    private TextView myinfo;//描述

    /**
     * Selected rental term, which initView seeds with time 1 and its label and onActivityResult
     * replaces. Its getId() text is the key into every per-term array of info.
     */
    private UserTimeBean bean = new UserTimeBean();
    /**
     * Renewal pricing from getData, which stays null until that call succeeds; the pay and
     * seclectTime clicks check it for this reason.
     */
    private ResponseLongRentOrderInfo info;
    /**
     * Order details from getOrderData. setSeclectTime parses its repay date, and getData is
     * started only from getOrderData's success or from dataChang.
     */
    private ResponseOrderInfoById orderBean;
    private String order_id;//订单id
    /**
     * Amount sent to BuyBigRedFlowerActivity from go: the term's deposit minus car_frozen_money
     * when the term is unusable, otherwise 0; e.g. deposit 3000 and frozen 1000 give 2000.
     */
    double initMoney;
    /**
     * Gates the pay button; setSeclectTime clears it when the chosen term's usable_month_array
     * entry is "0".
     */
    private boolean isOnclick = true;

    @Override
    public Object dataChang(int taskID, Object data) {
        // taskID 0 closes the screen and 1 refetches only the renewal pricing, reusing the loaded
        // orderBean; other ids go straight to the base handling.
        switch (taskID) {
            case 0:
                finish();
                break;
            case 1:
                getData(order_id);
                break;
        }
        return super.dataChang(taskID, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longrerent_order);
    }

    @Override
    public void initView() {
        chexing = (TextView) findViewById(R.id.chexing);
        pay = (TextView) findViewById(R.id.pay);
        img = (ImageView) findViewById(R.id.img);
        yajin = (CustomLayout) findViewById(R.id.yajin);
        money = (TextView) findViewById(R.id.money);
        time = (TextView) findViewById(R.id.time);
        payMoney = (TextView) findViewById(R.id.payMoney);
        myinfo = (TextView) findViewById(R.id.myinfo);
        returnTime = (CustomLayout) findViewById(R.id.returnTime);
        seclectTime = (CustomLayout) findViewById(R.id.seclectTime);
        newReturnTime = (CustomLayout) findViewById(R.id.newReturnTime);
        // Default term used until one is picked in UseTimeActivity.
        bean.time = 1;
        bean.name = "1个月";
    }

    @Override
    public void initData() {
        setMyTitle("续用");
        order_id = getIntent().getStringExtra("order_id");
        // Pay starts with the myborder background; setSeclectTime swaps it for onclickbackground1
        // only when the chosen term is usable.
        pay.setBackgroundResource(R.drawable.myborder);
        getOrderData(order_id);
    }

    /*
     * 获取订单信息
     * */
    private void getOrderData(String order_id) {
        // The dialog stays up across both chained requests and is dismissed by getData's callbacks
        // or by this request's error path.
        promptDialog.show();
        RequestGetOrderInfoById requestBean = new RequestGetOrderInfoById();
        requestBean.order_id = order_id;
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                orderBean = JSON.parseObject(response, ResponseOrderInfoById.class);
                returnTime.setText2(StringTools.getLongTime(orderBean.info.long_rent_repay_date));
                chexing.setText(orderBean.info.car_number);
                Glide.with(LongReRentOrderActivity.this)
                        .load(orderBean.info.car_genre_img)
                        .placeholder(R.mipmap.longtime_img_car_default)
                        .error(R.mipmap.longtime_img_car_default)
                        .centerCrop()
                        .into(img);
                // Pricing is fetched only after the order has loaded, so setSeclectTime can read
                // orderBean's repay date.
                getData(order_id);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /*
     * 获取续租信息
     * */
    private void getData(String order_id) {
        RequestGetUserRenewalLongrentOrderInfo requestBean = new RequestGetUserRenewalLongrentOrderInfo();
        requestBean.order_id = order_id;
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponseCode(int resultCode, String msg) {
                promptDialog.dismiss();
                findViewById(R.id.bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.go).setVisibility(View.GONE);
                myinfo.setText(msg);
            }

            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                info = JSON.parseObject(response, ResponseLongRentOrderInfo.class);
                setSeclectTime();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Renders the term in bean against info: each array is read with the term id as text, so id 1
     * reads key "1"; deposit, rent and pay amount come from those entries, and the new return date
     * is the original one moved forward by id months.
     */
    protected void setSeclectTime() {
        yajin.setText2(info.deposit_money_array.getString(bean.getId() + "") + "元");
        seclectTime.setText2(bean.name);
        time.setText(bean.name);
        money.setText(info.rentcar_money_array.getString(bean.getId() + "") + "元");
        payMoney.setText(info.rentcar_money_array.getString(bean.getId() + "") + "元");
        // Calendar.add clamps the day to the target month's length, so a 31st moved one month can
        // land on the 30th; a parse failure is only logged and leaves newReturnTime unchanged.
        try {
            int renewalsdata = bean.getId();
            String validatetime = orderBean.info.long_rent_repay_date;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date now = sdf.parse(validatetime);
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(now);
            calendar.add(Calendar.MONTH, renewalsdata);
            newReturnTime.setText2(StringTools.getLongTime(sdf.format(calendar.getTime())));
        } catch (Exception e) {
            MyException.printStackTrace(e);
        }
        // An entry of "0" makes the term unpayable: pay is disabled, the bottom panel and go show,
        // and initMoney gets the deposit shortfall. A missing entry counts as usable.
        String str = info.usable_month_array.getString(bean.getId() + "");
        if (str != null && "0".equals(str)) {
            isOnclick = false;
            pay.setBackgroundResource(R.drawable.myborder);
            findViewById(R.id.bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.go).setOnClickListener(this);
            initMoney = (Double.parseDouble(info.deposit_money_array.getString(bean.getId() + "")) - info.car_frozen_money);
            myinfo.setText(info.disabled_content);
        } else {
            initMoney = 0;
            isOnclick = true;
            pay.setBackgroundResource(R.drawable.onclickbackground1);
            findViewById(R.id.bottom).setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        seclectTime.setOnClickListener(this);
        pay.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode; only 6 replaces bean and re-renders, so any
        // other result keeps the current term.
        switch (resultCode) {
            case 6:
                bean = data.getParcelableExtra("bean");
                setSeclectTime();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                // Without a usable term and loaded pricing the tap does nothing.
                if (isOnclick && bean != null && info != null) {
                    RequestGetUserMoneyInfo requestBean = new RequestGetUserMoneyInfo();
                    promptDialog.show();
                    // The user's money is fetched first so the pay screen receives it as moneyBean
                    // along with the order id, term id and that term's rent.
                    MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                        @Override
                        public void onResponse(String response) {
                            promptDialog.dismiss();
                            ResponseUserMoney moneyBean = JSON.parseObject(response, ResponseUserMoney.class);
                            intent = new Intent(MyAppcation.getMyAppcation(), LongRentOrderPayActivity.class);
                            intent.putExtra("order_id", order_id);
                            intent.putExtra("tenancy_type", bean.getId());
                            intent.putExtra("longRentMoney", info.rentcar_money_array.getString(bean.getId() + ""));
                            intent.putExtra("moneyBean", moneyBean);
                            intent.putExtra("isReRent", true);
                            // Static status set before launch: 2 on this renewal pay path, 5 on
                            // the go path below.
                            WXPayEntryActivity.currentStatus = 2;
                            startActivity(intent);
                        }
                    }, new DisssmissInterFace() {
                        @Override
                        public void putError(VolleyError error) {
                            promptDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.seclectTime:
                // Term picking waits for pricing, because setSeclectTime needs info as soon as a
                // term comes back.
                if (info != null) {
                    intent = new Intent(MyAppcation.getMyAppcation(), UseTimeActivity.class);
                    startActivityForResult(intent, 6);
                }
                break;
            case R.id.go:
                intent = new Intent(MyAppcation.getMyAppcation(), BuyBigRedFlowerActivity.class);
                intent.putExtra("flag", false);
                // initMoney travels as formatted price text, not as a number.
                intent.putExtra("initMoney", StringTools.getPriceFormat(initMoney));
                WXPayEntryActivity.currentStatus = 5;
                startActivity(intent);
                break;
        }
    }

}
