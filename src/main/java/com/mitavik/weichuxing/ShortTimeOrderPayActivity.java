/*
 * Shows the running charge for a time-share car order being returned and lets the user settle it.
 * initData reads the order from the launching Intent, loads the user's balance, and installs a
 * timer listener whose ticks post an order-money request. Each reply is stored in orderBeanMoney
 * and drawn by setData, which calls submitMoney to work out the amount due after any chosen
 * coupon. The settle button, enabled by initEvent and then by setData according to the lock flag,
 * confirms and calls payOrderInfoRequest. That request either hands off to a payment screen, ends
 * the order, or on code 3003 runs startGuideHC to point the user to a nearby network. Coupon and
 * parking-lock screens are opened for a result, and coupon choices come back through
 * onActivityResult.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.dialog.CarLockOpenDialog;
import com.mitavik.weichuxing.dialog.HCDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.dialog.TipLeftRightDialog;
import com.mitavik.weichuxing.dialog.UseYHQTipDialog;
import com.mitavik.weichuxing.fragment.ShortTimeRentcarFragment;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.myinterface.DialogInterFace;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestGetUserMoneyInfo;
import com.mitavik.weichuxing.request.bean.RequestGetUserTimeShareOrderMoney;
import com.mitavik.weichuxing.request.bean.RequestPayOrderInfo;
import com.mitavik.weichuxing.response.bean.ResponseAllNetworkCoords;
import com.mitavik.weichuxing.response.bean.ResponseAppUserOrder;
import com.mitavik.weichuxing.response.bean.ResponseGetCarTimeShareBilling;
import com.mitavik.weichuxing.response.bean.ResponseGetUserTimeShareOrderMoney;
import com.mitavik.weichuxing.response.bean.ResponsePayOrderInfo;
import com.mitavik.weichuxing.response.bean.ResponseUserCouponsList;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.tools.AndroidTool;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.MyCache;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.TimeUtil;
import com.mitavik.weichuxing.tools.Tools;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

/**
 * initView, initData and initEvent override BaseActivity hooks. initView must run before the other
 * two because it binds the view fields they use. promptDialog and intent are not declared here, so
 * they come from the base class and are shared by every handler below.
 */
public class ShortTimeOrderPayActivity extends BaseActivity implements OnClickListener {

    /**
     * Request code passed to startActivityForResult when opening the coupon list. onActivityResult
     * compares the result code against this same value.
     */
    public static final int YHQ_CODE = 5;
    /**
     * Request code for the parking-lock list, which the stop-car dialog's confirm button opens.
     */
    public static final int GET_CAR_LOCK = 6;
    @Bind(R.id.cl_base_price)
    CustomLayout clBasePrice;
    @Bind(R.id.tv_tip1)
    TextView tvTip1;
    @Bind(R.id.service_money)
    CustomLayout serviceMoney;
    @Bind(R.id.tv_tip2)
    TextView tvTip2;
    @Bind(R.id.tv_net_work)
    TextView tvNetWork;
    @Bind(R.id.tv_car_on_time)
    TextView tvCarOnTime;
    @Bind(R.id.tv_car_on_money)
    TextView tvCarOnMoney;
    @Bind(R.id.tv_car_off_time)
    TextView tvCarOffTime;
    @Bind(R.id.tv_car_off_money)
    TextView tvCarOffMoney;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.tv_name1)
    TextView tvName1;
    @Bind(R.id.rl_package1)
    RelativeLayout rlPackage1;
    @Bind(R.id.tv_name2)
    TextView tvName2;
    @Bind(R.id.rl_package2)
    RelativeLayout rlPackage2;
    @Bind(R.id.tv_money1)
    TextView tvMoney1;
    @Bind(R.id.tv_money2)
    TextView tvMoney2;
    @Bind(R.id.tv_run_cost_tip)
    TextView tvRunCostTip;
    @Bind(R.id.tv_stop_cost_tip)
    TextView tvStopCostTip;
    @Bind(R.id.tv_package_tip)
    TextView tvPackageTip;
    @Bind(R.id.contentScrollView)
    NestedScrollView contentScrollView;
    @Bind(R.id.tv_stop_car)
    TextView tvStopCar;
    @Bind(R.id.tv_hc_money)
    CustomLayout tvHcMoney;
    /**
     * The order passed in the launching Intent under "bean". Its order_id, tbox_sim, car_id and
     * is_lock_money feed every request and the initial button state, so the handlers read it
     * without null checks.
     */
    private ResponseAppUserOrder orderid;
    @Bind(R.id.tv_need_pay_money)
    TextView tvNeedPayMoney;
    @Bind(R.id.tv_button)
    TextView tvButton;
    @Bind(R.id.ll_yhq)
    LinearLayout llYhq;
    @Bind(R.id.cl_order_money)
    CustomLayout clOrderMoney;
    @Bind(R.id.cl_days)
    CustomLayout clDays;
    @Bind(R.id.cl_day_money)
    CustomLayout clDayMoney;
    @Bind(R.id.cl_is_buy_sdew)
    CustomLayout clIsBuySdew;
    @Bind(R.id.cl_stop_return_money)
    CustomLayout clStopReturnMoney;
    @Bind(R.id.v_stop_return_money)
    View vStopReturnMoney;
    @Bind(R.id.cl_stop_return_money_back)
    CustomLayout clStopReturnMoneyBack;
    @Bind(R.id.v_stop_return_money_back)
    View vStopReturnMoneyBack;

    /**
     * The timer is cancelled in both onPause and onDestroy, so polling stops whenever the screen
     * leaves the foreground.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        task.cancel();
    }

    /**
     * Polling restarts only while a user bean is present. Because of that, the first order-money
     * fetch waits for this call rather than happening in initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyAppcation.getMyAppcation().getUserBean() != null) {
            task.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        task.cancel();
    }

    /**
     * Holds the current return-guidance dialog so its own click handler can dismiss it.
     */
    private HCDialog myDialog;
    /**
     * Polling timer shared by every lifecycle method and by initData's listener. It is built from
     * the app's money-refresh value, passing ten times that value as the first argument and the
     * value itself as the second.
     */
    private TimeUtil task = new TimeUtil(MyAppcation.getMyAppcation().getGetMoneySecond() * 10,
            MyAppcation.getMyAppcation().getGetMoneySecond());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hc);
    }

    @Override
    public void initView() {
        // Binding must come first. It fills every @Bind field through the ViewBinder, and the
        // listener set on the next line would otherwise hit a null field.
        ButterKnife.bind(this);
        tvStopCar.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The hotline text is built once from the app-level service number and is not refreshed by
        // later polls.
        tvBottomTip.setText("*计费出现问题，请致电客服：" + MyAppcation.getMyAppcation().getServiceel());
        // Read here rather than in onCreate. timeOnTick takes order_id and tbox_sim from this
        // object, and initEvent reads its lock flag.
        orderid = (ResponseAppUserOrder) getIntent().getParcelableExtra("bean");
        setMyTitle("还车");
        // The balance is loaded once here. It is loaded again on dataChang flag 0, and when
        // settlement is tapped before a balance has arrived.
        getUserMoneyInfoRequest();

        // The listener is installed here, but the timer is only started by onResume.
        task.setTimeListener(new TimeUtil.TimeListener() {

            @Override
            public void timeOnTick(long time) {
                // 定时获取订单费用
                final RequestGetUserTimeShareOrderMoney requestBean = new RequestGetUserTimeShareOrderMoney();
                // Each tick builds a fresh request from the same order id and SIM, so every reply
                // carries a complete charge snapshot.
                requestBean.order_id = orderid.order_id;
                requestBean.sim = orderid.tbox_sim;

                MyAppcation.getMyAppcation().getPostData(ShortTimeOrderPayActivity.this, requestBean,
                        new GetDataInterFaceCopy<String>() {

                            @Override
                            public void onResponseCode(int code, String msg) {
                                // promptDialog is the shared base-class dialog, so dismissing it
                                // here also closes one shown by getUserMoneyInfoRequest.
                                promptDialog.dismiss();
                                // Code 10004 ends this screen with result 1 and the original
                                // Intent. Any other code leaves the screen open and polling.
                                if (code == 10004) {
                                    setResult(1, getIntent());
                                    ShortTimeOrderPayActivity.this.finish();
                                }
                            }

                            @Override
                            public void onResponse(String response) {
                                promptDialog.dismiss();
                                // Each reply replaces orderBeanMoney. The click handlers and
                                // submitMoney read that field, so they always act on the most
                                // recent poll.
                                orderBeanMoney = JSON.parseObject(response, ResponseGetUserTimeShareOrderMoney.class);

                                ResponseAllNetworkCoords.Point mPbean = orderBeanMoney.getmPbean();
                                // The network display is reset to the not-in-network state on
                                // every reply and only upgraded when the reply carries a network
                                // point. For example, is_open_network_charge 1 with network_money
                                // 5 shows the return-fee row. network_money 0 keeps that row
                                // hidden even at a charging network.
                                tvHcMoney.setVisibility(View.GONE);
                                tvNetWork.setText("不在网点");
                                tvNetWork.setTextColor(ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color
                                        .orange_text_color));
                                if (mPbean != null) {
                                    tvNetWork.setTextColor(ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color
                                            .black_text_color));
                                    tvNetWork.setText(mPbean.network_name);
                                    if (mPbean.is_open_network_charge == 1 && mPbean.network_money > 0) {
                                        tvHcMoney.setVisibility(View.VISIBLE);
                                        tvHcMoney.setText2(StringTools.getPriceFormat(mPbean.network_money) + "元");
                                    }
                                }
                                // setData redraws the whole fee breakdown from this reply,
                                // including the due amount computed by submitMoney.
                                setData(orderBeanMoney);
                                // The stop-return row and its divider view are shown together only
                                // for a positive amount, and the amount is prefixed with a plus
                                // sign. Zero or a negative amount hides both.
                                if (orderBeanMoney.stop_return_money > 0) {
                                    clStopReturnMoneyBack.setVisibility(View.VISIBLE);
                                    vStopReturnMoneyBack.setVisibility(View.VISIBLE);
                                    clStopReturnMoneyBack.setText2("+" + StringTools.getPriceFormat(orderBeanMoney
                                            .stop_return_money) + "元");
                                } else {
                                    clStopReturnMoneyBack.setVisibility(View.GONE);
                                    vStopReturnMoneyBack.setVisibility(View.GONE);
                                }
                            }
                        }, new DisssmissInterFace() {

                            @Override
                            public void putError(VolleyError error) {
                                promptDialog.dismiss();
                            }
                        });
            }

            @Override
            public void timeFinish() {
                // Restarting when the countdown finishes turns the finite timer into continuous
                // polling until onPause or onDestroy cancels it.
                task.cancel();
                task.start();
            }
        });
    }

    private ResponseUserMoney mUserMoneyBean;
    private ResponseUserCouponsList mUserCouponsBean;

    /**
     * 获取用户金额数据
     */
    private void getUserMoneyInfoRequest() {
        // The request bean also supplies the cache key used below.
        RequestGetUserMoneyInfo requestBean = new RequestGetUserMoneyInfo();
        promptDialog.show();
        GetDataInterFace<String> listener =
                new GetDataInterFace<String>() {

                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        mUserMoneyBean = JSON.parseObject(response, ResponseUserMoney.class);
                        tvUserMoney.setText(StringTools.getPriceFormat(mUserMoneyBean.user_money) + "元");
                    }
                };

        // A cached reply for this request is drawn immediately, through the same listener, so the
        // balance appears before the network reply overwrites it. It also sets mUserMoneyBean,
        // which lets settlement proceed on the cached balance.
        String response = MyCache.getMyCache().getCache(requestBean.getCacheString());
        if (!TextUtils.isEmpty(response)) {
            listener.onResponse(response);
        }
        // A network error only dismisses the dialog and leaves mUserMoneyBean unchanged. While
        // that field is still null, onClick's settle branch retries this request.
        MyAppcation.getMyAppcation().getPostData(this, requestBean, listener, new DisssmissInterFace() {

            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
        promptDialog.show();
    }

    @Bind(R.id.tv_user_money)
    TextView tvUserMoney;// 用户余额
    @Bind(R.id.tv_bottom_tip)
    TextView tvBottomTip;// 底部提示
    /**
     * The last order-money reply from polling. It is null until the first reply, which is why
     * onClick and onActivityResult check it before use.
     */
    private ResponseGetUserTimeShareOrderMoney orderBeanMoney;

    /**
     * The amount due after the selected coupon, computed in submitMoney. It only drives the due
     * text and the saving text. payOrderInfoRequest sends need_money and the coupon id instead.
     */
    private double payMoney;
    /**
     * Id of the chosen coupon, set or cleared in onActivityResult. When it is empty, the settle
     * button offers the coupon reminder.
     */
    private String user_coupons_id;

    /**
     * 设置显示内容
     */
    private void setData(ResponseGetUserTimeShareOrderMoney base) {
        // 显示优惠券
        if (mUserCouponsBean == null) {
            // The coupon entry is refreshed only while no coupon is selected, so a label set in
            // onActivityResult survives later polls. With valid_count 0 the entry turns grey and
            // loses its click listener.
            if (base.valid_count > 0) {
                llYhq.setOnClickListener(this);
                llYhq.setBackgroundResource(R.mipmap.return_img_bg_coupon);
                btnGetVerify.setText("有" + base.valid_count + "张可用优惠券");
                btnGetVerify.setTextColor(ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color.orange_text_color));
            } else {
                llYhq.setOnClickListener(null);
                llYhq.setBackgroundResource(R.mipmap.return_img_bg_coupon_gray);
                btnGetVerify.setText("无可用优惠券");
                btnGetVerify.setTextColor(ContextCompat.getColor(MyAppcation.getMyAppcation(), R.color.black_text_color));
            }
        }
        // submitMoney reads orderBeanMoney rather than base. Both refer to the same reply because
        // the polling callback assigns the field before calling setData.
        clOrderMoney.setText2(StringTools.getPriceFormat(base.getMoney()) + "元");

        submitMoney();
        // Lock flag 1 disables settlement and greys the button. Flag 0 and any other value enable
        // it, which overrides whatever initEvent set from the Intent's order.
        switch (base.getOrderMoneyInfoArr().getIs_lock_money()) {
            case 0:
                tvButton.setText("结算");
                tvButton.setBackgroundColor(ContextCompat.getColor(this, R.color.orange_btn_color));
                tvButton.setOnClickListener(this);

                break;
            case 1:
                tvButton.setOnClickListener(null);
                tvButton.setText("被锁单");
                tvButton.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_btn_color));
                break;

            default:
                tvButton.setText("结算");
                tvButton.setBackgroundColor(ContextCompat.getColor(this, R.color.orange_btn_color));
                tvButton.setOnClickListener(this);

                break;
        }
        //购买SDEW的费用
        if (base.getOrderMoneyInfoArr().getIs_buy_sdew() == 1) {
            // The SDEW fee row appears only when the flag is exactly 1.
            clIsBuySdew.setVisibility(View.VISIBLE);
            clIsBuySdew.setText2(StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getSdew_total()) + "元");
        } else {
            clIsBuySdew.setVisibility(View.GONE);
        }

        // 标准计费总金额
        final String clStandardMoneyStr = StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
                .getStandardMoneyTotal()) + "元";

        // clStandardMoneyStr above is formatted once and reused in several branches. showType 1
        // draws the package column first, using the non-package fields (top_money_* and car_*).
        // Any other value uses the package_price_* fields and may swap the two columns depending
        // on whether a package object is present.
        if (base.getOrderMoneyInfoArr().getShowType() == 1) {

            // Both package-name rows start hidden and are revealed below only when a package
            // object exists.
            rlPackage2.setVisibility(View.INVISIBLE);
            rlPackage1.setVisibility(View.INVISIBLE);

            ll1.setVisibility(View.VISIBLE);
            tvTip1.setText("套餐计费");
            tvTip2.setText("标准计费");
            // 计算天数
            if (base.getOrderMoneyInfoArr().getTop_money_times() + base.getOrderMoneyInfoArr().getTop_money_total() >
                    0) {
                // Day rows work as follows. The day count appears only when positive, the daily
                // amount only when its total is positive, and both are hidden when the two sum to
                // zero or less. For example, times 2 and total 0 shows the count through the price
                // formatter and hides the money row.
                if (base.getOrderMoneyInfoArr().getTop_money_times() <= 0) {
                    clDays.setVisibility(View.GONE);
                } else {
                    clDays.setVisibility(View.VISIBLE);
                    clDays.setText2(StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getTop_money_times()) +
                            "天");

                }
                if (base.getOrderMoneyInfoArr().getTop_money_total() > 0) {
                    clDayMoney.setVisibility(View.VISIBLE);
                    clDayMoney.setText2(StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getTop_money_total()) +
                            "元/天");
                } else {
                    clDayMoney.setVisibility(View.GONE);
                }
            } else {
                clDays.setVisibility(View.GONE);
                clDayMoney.setVisibility(View.GONE);
            }
            //（行驶，停车）
            if (base.getOrderMoneyInfoArr().getBilling_type() == 1) {// 按时长计费
                // Billing type 1 fills the two rows with driving and parked time and money. Any
                // other type uses the first row for mileage-time and the second for kilometres.
                tvRunCostTip.setText("行驶计费");
                tvStopCostTip.setText("停车计费");
                // Minutes are split into hours and minutes, with hours taken modulo 24 and the
                // hour part dropped when that result is zero. For example, 1530 minutes gives hour
                // 25 and min 30, which prints 1小时30分钟. 1440 minutes prints 0分钟.
                int hour = base.getOrderMoneyInfoArr().getCar_on_minute_today_total() / 60;
                int min = base.getOrderMoneyInfoArr().getCar_on_minute_today_total() % 60;
                tvCarOnTime.setText((hour % 24 == 0 ? "" : (hour % 24) + "小时") + min + "分钟");
                tvCarOnMoney.setText(StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
                        .getCar_on_money_today_total()) + "元");

                hour = base.getOrderMoneyInfoArr().getCar_off_minute_today_total() / 60;
                min = base.getOrderMoneyInfoArr().getCar_off_minute_today_total() % 60;
                tvCarOffTime.setText((hour % 24 == 0 ? "" : (hour % 24) + "小时") + min + "分钟");
                tvCarOffMoney.setText(StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
                        .getCar_off_money_today_total()) + "元");
            } else {// 按里程计费
                tvRunCostTip.setText("时长计费");
                tvStopCostTip.setText("里程计费");
                int hour = base.getOrderMoneyInfoArr().getCar_mileage_minute_today_total() / 60;
                int min = base.getOrderMoneyInfoArr().getCar_mileage_minute_today_total() % 60;
                tvCarOnTime.setText((hour % 24 == 0 ? "" : (hour % 24) + "小时") + min + "分钟");
                tvCarOnMoney.setText(StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
                        .getCar_mileage_minute_today_money_total()) + "元");

                // Distance is appended as it comes, without the price formatter.
                tvCarOffTime.setText(base.getOrderMoneyInfoArr().getCar_mileage_today_total() + "公里");
                tvCarOffMoney.setText(StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
                        .getCar_mileage_today_money_total()) + "元");
            }
            // A positive package price id means a package was chosen. Its total is then struck
            // through and the coupon entry hidden. Otherwise the package column ll1 is hidden and
            // coupons are offered.
            if (base.getOrderMoneyInfoArr().getCar_package_price_id() > 0) {// 选择了套餐
                String str = StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getPackagePriceTotal()) + "元";
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new StrikethroughSpan(), 0, str.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoney1.setText(ss);
                //选择了套餐不显示优惠券
                llYhq.setVisibility(View.GONE);
            } else {
                ll1.setVisibility(View.GONE);
                llYhq.setVisibility(View.VISIBLE);
            }

            tvMoney2.setText(clStandardMoneyStr);

            // rl_package1 becomes visible and clickable only when the reply carries a package
            // object. The name and the row share one listener that opens the package detail
            // dialog.
            if (base.getOrderMoneyInfoArr().getPackagePriceArr() == null) {
                rlPackage1.setVisibility(View.INVISIBLE);
            } else {
                rlPackage1.setVisibility(View.VISIBLE);
                tvName1.setText(base.getOrderMoneyInfoArr().getPackagePriceArr().getPackage_price_name());
                final ResponseGetCarTimeShareBilling.CarPackagePriceBean mCarPackagePriceBean = base
                        .getOrderMoneyInfoArr().getPackagePriceArr();
                OnClickListener l = getOnClickListener(mCarPackagePriceBean);
                tvName1.setOnClickListener(l);
                // Looks up the same id that the binder used for rlPackage1, so this sets the
                // listener on that same bound row.
                findViewById(R.id.rl_package1).setOnClickListener(l);
            }
        } else {
            // In this branch ll1 is always shown. The day rows use package_price_top_money_*, and
            // the day count is printed without the price formatter.
            ll1.setVisibility(View.VISIBLE);
            rlPackage1.setVisibility(View.INVISIBLE);
            if (base.getOrderMoneyInfoArr().getPackage_price_top_money_times() + base.getOrderMoneyInfoArr()
                    .getPackage_price_top_money_total() > 0) {
                if (base.getOrderMoneyInfoArr().getPackage_price_top_money_times() <= 0) {
                    clDays.setVisibility(View.GONE);
                } else {
                    clDays.setVisibility(View.VISIBLE);
                    clDays.setText2(base.getOrderMoneyInfoArr().getPackage_price_top_money_times() + "天");
                }
                if (base.getOrderMoneyInfoArr().getPackage_price_top_money_total() > 0) {
                    clDayMoney.setVisibility(View.VISIBLE);
                    clDayMoney.setText2(StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
                            .getPackage_price_top_money_total()) + "元/天");
                } else {
                    clDayMoney.setVisibility(View.GONE);
                }
            } else {
                clDays.setVisibility(View.GONE);
                clDayMoney.setVisibility(View.GONE);
            }
            // The same time/mileage split as the showType 1 branch, but reading the
            // package_price_* fields.
            if (base.getOrderMoneyInfoArr().getBilling_type() == 1) {// 按时长计费
                tvRunCostTip.setText("行驶计费");
                tvStopCostTip.setText("停车计费");
                int hour = base.getOrderMoneyInfoArr().getPackage_price_car_on_minute_today_total() / 60;
                int min = base.getOrderMoneyInfoArr().getPackage_price_car_on_minute_today_total() % 60;
                tvCarOnTime.setText((hour % 24 == 0 ? "" : (hour % 24) + "小时") + min + "分钟");
                tvCarOnMoney.setText(StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
                        .getPackage_price_car_on_money_today_total()) + "元");

                hour = base.getOrderMoneyInfoArr().getPackage_price_car_off_minute_today_total() / 60;
                min = base.getOrderMoneyInfoArr().getPackage_price_car_off_minute_today_total() % 60;
                tvCarOffTime.setText((hour % 24 == 0 ? "" : (hour % 24) + "小时") + min + "分钟");
                tvCarOffMoney.setText(StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
                        .getPackage_price_car_off_money_today_total()) + "元");
            } else {// 按里程计费
                tvRunCostTip.setText("时长计费");
                tvStopCostTip.setText("里程计费");
                int hour = base.getOrderMoneyInfoArr().getPackage_price_car_mileage_minute_today_total() / 60;
                int min = base.getOrderMoneyInfoArr().getPackage_price_car_mileage_minute_today_total() % 60;
                tvCarOnTime.setText((hour % 24 == 0 ? "" : (hour % 24) + "小时") + min + "分钟");
                tvCarOnMoney.setText(StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
                        .getPackage_price_car_mileage_minute_money_today_total()) + "元");

                tvCarOffTime.setText(base.getOrderMoneyInfoArr().getPackage_price_car_mileage_today_total() + "公里");
                tvCarOffMoney.setText(StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
                        .getPackage_price_car_usemileage_money_today_total()) + "元");
            }

            // Defaults are standard first and package second. The checks below may overwrite the
            // labels, the texts and the strikethrough.
            tvMoney1.setText(clStandardMoneyStr);

            tvMoney2.setText(StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getPackagePriceTotal()) + "元");

            //选择了套餐不显示优惠券
            if (base.getOrderMoneyInfoArr().getCar_package_price_id() > 0) {
                // With a chosen package id, the standard total in the first column is struck
                // through and coupons are hidden.
                llYhq.setVisibility(View.GONE);
                SpannableString ss = new SpannableString(clStandardMoneyStr);
                ss.setSpan(new StrikethroughSpan(), 0, clStandardMoneyStr.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoney1.setText(ss);
            } else {
                llYhq.setVisibility(View.VISIBLE);
            }

            // Without a package object, the columns revert to package first and standard second,
            // overwriting the tvMoney1 and tvMoney2 values set just above. A positive package id
            // then strikes through the package total instead.
            if (base.getOrderMoneyInfoArr().getPackagePriceArr() == null) {// 没有选择套餐
                rlPackage2.setVisibility(View.INVISIBLE);
                tvTip1.setText("套餐计费");
                tvTip2.setText("标准计费");

                tvMoney2.setText(clStandardMoneyStr);
                tvMoney1.setText(StringTools.getPriceFormat(base.getOrderMoneyInfoArr().getPackagePriceTotal
                        ()) + "元");
                if (base.getOrderMoneyInfoArr().getCar_package_price_id() > 0) {
                    //选择了套餐不显示优惠券
                    llYhq.setVisibility(View.GONE);
                    String packageMoneyStr = StringTools.getPriceFormat(base.getOrderMoneyInfoArr()
                            .getPackagePriceTotal()) + "元";
                    SpannableString ss = new SpannableString(packageMoneyStr);
                    ss.setSpan(new StrikethroughSpan(), 0, packageMoneyStr.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvMoney1.setText(ss);
                } else {
                    llYhq.setVisibility(View.VISIBLE);
                }
            } else {// 选择了套餐
                // With a package object present, the labels read standard first and package
                // second, and rl_package2 opens the detail dialog.
                tvTip1.setText("标准计费");
                tvTip2.setText("套餐计费");
                rlPackage2.setVisibility(View.VISIBLE);
                tvName2.setText(base.getOrderMoneyInfoArr().getPackagePriceArr().getPackage_price_name());
                final ResponseGetCarTimeShareBilling.CarPackagePriceBean mCarPackagePriceBean = base
                        .getOrderMoneyInfoArr().getPackagePriceArr();
                OnClickListener l = getOnClickListener(mCarPackagePriceBean);
                tvName2.setOnClickListener(l);
                findViewById(R.id.rl_package2).setOnClickListener(l);
            }
        }
    }

    /**
     * Returns a listener that captures the given package bean. Each poll that reaches this call
     * installs a new listener built from that reply's bean.
     */
    private OnClickListener getOnClickListener(final ResponseGetCarTimeShareBilling.CarPackagePriceBean
                                                       mCarPackagePriceBean) {
        OnClickListener l = new OnClickListener() {// 套餐详情

            @Override
            public void onClick(View v) {
                // The text is built as the name, a space, the price with 元, a newline, then the
                // time window. Type 1 shows the fixed duration plus its start~end times, and any
                // other type shows the dynamic start and end.
                String str_text = mCarPackagePriceBean.getPackage_price_name();
                String color_text = " " + mCarPackagePriceBean.getPackage_price() + "元";
                str_text = str_text + color_text + "\n";
                if (mCarPackagePriceBean.getType() == 1) {
                    str_text = str_text + StringTools.getTimeFromInterFace(mCarPackagePriceBean
                            .getFixation_time());
                    str_text = str_text + "(" + mCarPackagePriceBean.getFixation_start_time() + "~"
                            + mCarPackagePriceBean.getFixation_end_time() + ")";
                } else {
                    str_text = str_text + StringTools.getTimeFromInterFace(mCarPackagePriceBean
                                    .getDynamic_start_time(),
                            mCarPackagePriceBean.getDynamic_end_time());
                }

                // The price is coloured orange starting at the name's length, which is exactly
                // where color_text begins inside str_text.
                SpannableStringBuilder ssss = StringTools.getStyle(mCarPackagePriceBean.getPackage_price_name().length(),
                        color_text, str_text, 0, ContextCompat.getColor(ShortTimeOrderPayActivity.this, R.color
                                .orange_text_color));
                final TipLeftRightDialog tipLeftRightDialog = new TipLeftRightDialog(ShortTimeOrderPayActivity.this,
                        "套餐详情", ssss, 2);
                tipLeftRightDialog.show();
                // Both buttons only dismiss the dialog, so it is purely informational.
                tipLeftRightDialog.setRight_str("确定");
                tipLeftRightDialog.setDialogInterFace(new DialogInterFace() {

                    @Override
                    public void left(int flag, Object t) {
                        tipLeftRightDialog.dismiss();
                    }

                    @Override
                    public void right(int flag, Object t) {
                        tipLeftRightDialog.dismiss();
                    }
                });
            }
        };
        return l;
    }

    /**
     * 实际支付金额
     */
    private void submitMoney() {
        // The base-price row appears only when base_price exceeds the online money. For example,
        // base 20 with online 15 shows 20, while online 25 hides the row.
        boolean isIsbujia = false;
        if (orderBeanMoney.getOrderMoneyInfoArr().getBase_price() > orderBeanMoney.getOnlineMoney()) {
            isIsbujia = true;
        }
        if (isIsbujia) {
            clBasePrice.setVisibility(View.VISIBLE);
            clBasePrice.setText2(StringTools.getPriceFormat(orderBeanMoney.getOrderMoneyInfoArr()
                    .getBase_price()) + "元");
        } else {
            clBasePrice.setVisibility(View.GONE);
        }

        // Cash coupons (type 1) subtract coupons_money, and other types apply coupons_discount as
        // a percentage. For example, need_money 50 with discount 80 gives 40, while a 60 cash
        // coupon gives -10.
        if (mUserCouponsBean != null) {
            if (mUserCouponsBean.coupons_type == 1) {
                payMoney = orderBeanMoney.need_money - Double.parseDouble("" + mUserCouponsBean.coupons_money);
            } else {
                payMoney = orderBeanMoney.need_money * mUserCouponsBean.coupons_discount / 100;
            }
            // Passing the value through the price formatter and parsing it back keeps payMoney at
            // the displayed precision. A zero or negative result is shown as 0.00.
            payMoney = Double.parseDouble(StringTools.getPriceFormat(payMoney));
            tvNeedPayMoney.setText("￥" + (payMoney > 0 ? StringTools.getPriceFormat(payMoney) : "0.00"));
        } else {
            payMoney = orderBeanMoney.need_money;
            tvNeedPayMoney.setText("￥" + StringTools.getPriceFormat(orderBeanMoney.need_money));
        }

        if (orderBeanMoney.getOrderMoneyInfoArr().getSend_car_service_money() > 0) {// 服务费
            serviceMoney.setVisibility(View.VISIBLE);
            serviceMoney.setText2(StringTools.getPriceFormat(orderBeanMoney.getOrderMoneyInfoArr()
                    .getSend_car_service_money()) + "元");
        } else {
            serviceMoney.setVisibility(View.GONE);
        }
        // 设置优惠语句
        tvChanging.setText("");
        // The saving is need_money minus payMoney, capped at need_money, and the text is cleared
        // first so no saving shows no text. In the -10 example, the saving of 60 exceeds 50, so
        // the saving shown is need_money, 50.
        double changingMoney = orderBeanMoney.need_money - payMoney;
        if (changingMoney > 0) {
            if (changingMoney >= orderBeanMoney.need_money) {
                tvChanging.setText("已优惠￥" + StringTools.getPriceFormat(orderBeanMoney.need_money));
            } else {
                tvChanging.setText("已优惠￥" + StringTools.getPriceFormat(changingMoney));
            }
        }
    }

    @Override
    public void initEvent() {
        // Sets the button from the Intent's order before any poll arrives, and setData later
        // repaints it from the server's flag. Case 0 and the default keep the layout's label.
        if (orderid != null) {
            // 确认按钮判断支付
            switch (orderid.is_lock_money) {
                case 0:
                    tvButton.setBackgroundColor(ContextCompat.getColor(this, R.color.orange_btn_color));
                    tvButton.setOnClickListener(this);
                    break;
                case 1:// 锁单不可结算
                    tvButton.setOnClickListener(null);
                    tvButton.setText("被锁单");
                    tvButton.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_btn_color));
                    break;

                default:
                    tvButton.setOnClickListener(this);
                    break;
            }
        } else {
            // Without an order, only a message is shown and the screen stays open.
            Tools.showMessage("未获到数据");
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // Stop-car needs a poll reply first. Its park_num must be positive before the lock
            // dialog opens, and the dialog shows the reply's parking discount.
            case R.id.tv_stop_car:// 停车
                if (orderBeanMoney == null) {
                    Tools.showMessage("数据刷新中，请稍后!");
                    break;
                }
                if (orderBeanMoney.park_num > 0) {// 有开锁次数
                    final String colorText = "优惠￥" + StringTools.getPriceFormat(orderBeanMoney
                            .parking_discount_amount);
                    String startText = "车辆停在有车锁的停车位，";
                    String text = startText
                            + colorText + "，确定停入吗？";
                    SpannableStringBuilder mSpannableStringBuilder = StringTools.getStyle
                            (startText.length(), colorText, text, ContextCompat.getColor(this, R.color
                                    .orange_text_color));
                    final CarLockOpenDialog mCarLockOpenDialog = new CarLockOpenDialog(ShortTimeOrderPayActivity.this,
                            mSpannableStringBuilder);
                    mCarLockOpenDialog.setL(new CarLockOpenDialog.Onclick() {

                        @Override
                        public void rightOnclick() {
                            // Confirming requires the car to be at a network. That network's id,
                            // with the order and car ids, is sent to the lock list under
                            // GET_CAR_LOCK.
                            if (orderBeanMoney.getmPbean() == null) {
                                Tools.showMessage("不在网点");
                                return;
                            }
                            intent = new Intent(MyAppcation.getMyAppcation(), CarLockListActivity.class);
                            intent.putExtra("networkId", orderBeanMoney.getmPbean().network_id);
                            intent.putExtra("orderId", orderid.order_id);
                            intent.putExtra("carId", orderid.car_id);
                            startActivityForResult(intent, GET_CAR_LOCK);
                        }
                    });

                    mCarLockOpenDialog.show();

                } else {
                    Tools.showMessage("您的开锁次数已用光！");
                }

                break;
            case R.id.ll_yhq:// 优惠券
                // The coupon picker receives the current coupon, which may be null. money and
                // car_id are added only once a poll reply exists.
                intent = new Intent(MyAppcation.getMyAppcation(), YHQActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("bean", mUserCouponsBean);
                if (orderBeanMoney != null) {
                    intent.putExtra("money", orderBeanMoney.need_money);
                    intent.putExtra("car_id", orderid.car_id);
                }
                this.startActivityForResult(intent, YHQ_CODE);
                break;
            case R.id.tv_button:// 确认结算
                // Settlement needs both the balance and an order-money reply. A missing balance
                // triggers a new fetch instead of settling.
                if (mUserMoneyBean != null) {
                    if (orderBeanMoney != null) {

                        // 提示使用优惠券
                        boolean isShow = Helper_SharedPreferences.getBoolSp("SHOWYHQ", false);
                        // The coupon reminder appears only when coupons are available, none is
                        // chosen, it has not yet shown on this screen, and the SHOWYHQ preference
                        // is false. Its button opens the picker by simulating a tap on ll_yhq.
                        // Otherwise a confirmation dialog leads to payOrderInfoRequest.
                        if (orderBeanMoney.valid_count > 0 && TextUtils.isEmpty(user_coupons_id) && !isHaveShow && !isShow
                                ) {
                            UseYHQTipDialog mUseYHQTipDialog = new UseYHQTipDialog(ShortTimeOrderPayActivity.this);
                            mUseYHQTipDialog.show();
                            mUseYHQTipDialog.setmOnClickEvent(new UseYHQTipDialog.OnClickEvent() {
                                @Override
                                public void goToSelectYhq() {
                                    llYhq.performClick();
                                }
                            });
                            isHaveShow = true;
                        } else {
                            String tip = "确认是否立即还车?";
                            final TipDialog tipDialog = new TipDialog(ShortTimeOrderPayActivity.this,
                                    "温馨提示", tip, new MyDialogButton() {

                                @Override
                                public void setTitle(int flag, String str) {
                                    // The dialog callback submits the order whatever flag and text
                                    // it is given.
                                    payOrderInfoRequest();
                                }
                            });
                            tipDialog.show();
                            tipDialog.setRightStr("确认");

                        }
                    } else {
                        Tools.showMessage("获取还车费用失败，请稍后再试！");
                    }
                } else {
                    Tools.showMessage("获取金额失败，正在重新获取,请稍后再试。");
                    getUserMoneyInfoRequest();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Set once the coupon reminder has shown, so the next settle tap goes straight to
     * confirmation.
     */
    private boolean isHaveShow;

    /**
     * 完成订单请求，获取需要支付的金额
     */
    private void payOrderInfoRequest() {
        // Sends need_money before any coupon, the coupon id (null when none was chosen), and the
        // time_sign from the latest poll reply.
        RequestPayOrderInfo requestBean = new RequestPayOrderInfo();
        requestBean.order_id = orderid.order_id;
        requestBean.money = orderBeanMoney.need_money;
        requestBean.user_coupons_id = user_coupons_id;
        requestBean.time_sign = orderBeanMoney.getTime_sign();

        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(ShortTimeOrderPayActivity.this, requestBean,
                new GetDataInterFaceCopy<String>() {

                    @Override
                    public void onResponseCode(int code, String msg) {
                        promptDialog.dismiss();
                        // Code 3003 opens the return-location guidance. Other codes only dismiss
                        // the prompt.
                        if (code == 3003) {
                            startGuideHC();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        // Notifies the rental fragment with flag 0 before branching, so both
                        // outcomes refresh it.
                        MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeRentcarFragment.class, 0);
                        ResponsePayOrderInfo mResponsePayOrderInfo = JSON.parseObject(response,
                                ResponsePayOrderInfo.class);
                        // A positive amount still owed moves to the payment screen with type 2 and
                        // the user's balance, while zero or less ends the order here. Both paths
                        // notify MainActivity with flag 15 and close this screen.
                        if (mResponsePayOrderInfo.money > 0) {// 需要付款
                            // This static status is set to 3 before the payment screen starts.
                            WXPayEntryActivity.currentStatus = 3;
                            Intent intent = new Intent(ShortTimeOrderPayActivity.this, PileOrderPayActivity.class);
                            intent.putExtra("payMoney", "" + mResponsePayOrderInfo.money);
                            intent.putExtra("orderId", orderid.order_id);
                            intent.putExtra("type", 2);
                            intent.putExtra("mUserMoneyBean", mUserMoneyBean);
                            startActivity(intent);

                            MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 15);

                            finish();
                        } else {
                            Tools.showMessage("还车成功,请关好车门并携带好随身物品!");
                            MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 15);
                            finish();
                        }
                    }
                }, new DisssmissInterFace() {

                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                });
    }

    /**
     * Gets the network list from MainActivity through notifyDataSetChanged with flag 12. An
     * unknown location shows only a message, and a null list shows nothing.
     */
    protected void startGuideHC() {
        // 不在网点
        ArrayList<ResponseAllNetworkCoords.Point> list =
                (ArrayList<ResponseAllNetworkCoords.Point>) MyAppcation.getMyAppcation()
                        .notifyDataSetChanged(MainActivity.class, 12,
                                null);
        LatLng myLatLng = MyAppcation.getMyAppcation().getMyLocation();
        if (myLatLng != null) {
            if (list != null) {
                // A linear scan finds the nearest network by straight-line distance, starting from
                // element 0. Strict less-than keeps the first of several equal distances. The same
                // pass collects networks without a return charge into tempList.
                float min = AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(),
                        list.get(0).getLatLng());
                int x = 0;
                float temp;
                ArrayList<ResponseAllNetworkCoords.Point> tempList = new ArrayList<>();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    temp = AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(), list.get(i)
                            .getLatLng());
                    if (min > temp) {
                        x = i;
                        min = temp;
                    }
                    if (!list.get(i).isOpenNetworkCharge()) {
                        tempList.add(list.get(i));
                    }
                }
                // There are three outcomes. If the nearest network is free, only it is offered. If
                // it charges but a free one exists, both the nearest and the nearest free are
                // offered. If all networks charge, only the nearest is offered. Each dialog's
                // click navigates from the current location to the chosen item.
                if (!list.get(x).isOpenNetworkCharge()) {// 最近网点免费
                    myDialog = new HCDialog(ShortTimeOrderPayActivity.this, "温馨提示", list.get(x),
                            "我知道了",
                            new HCDialog.OnClickListener() {

                                @Override
                                public void onClick(ClusterItem item) {
                                    myDialog.dismiss();
                                    LatLng startLatLng = MyAppcation.getMyAppcation().getMyLocation();
                                    LatLng endLatLng = item.getLatLng();
                                    AndroidTool.startNaviActivity(ShortTimeOrderPayActivity.this,
                                            startLatLng, endLatLng);
                                }
                            });
                    myDialog.show();
                } else if (tempList.size() > 0) {
                    // A second scan over tempList finds the nearest free network the same way,
                    // keeping the first of equal distances.
                    float tempmin = AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(),
                            tempList.get(0).getLatLng());
                    int y = 0;
                    int size1 = tempList.size();
                    for (int i = 0; i < size1; i++) {
                        temp = AMapUtils.calculateLineDistance(MyAppcation.getMyAppcation().getMyLocation(), tempList
                                .get(i).getLatLng());
                        if (tempmin > temp) {
                            y = i;
                            tempmin = temp;
                        }
                    }
                    myDialog = new HCDialog(ShortTimeOrderPayActivity.this, "温馨提示", list.get(x), tempList.get(y),
                            "我知道了", new HCDialog.OnClickListener() {

                        @Override
                        public void onClick(ClusterItem item) {
                            myDialog.dismiss();
                            LatLng startLatLng = MyAppcation.getMyAppcation().getMyLocation();
                            LatLng endLatLng = item.getLatLng();
                            AndroidTool.startNaviActivity(ShortTimeOrderPayActivity.this,
                                    startLatLng, endLatLng);
                        }
                    });
                    myDialog.show();
                } else {// 都收费
                    myDialog = new HCDialog(ShortTimeOrderPayActivity.this, "温馨提示", list.get(x),
                            "我知道了", new HCDialog.OnClickListener() {

                        @Override
                        public void onClick(ClusterItem item) {
                            myDialog.dismiss();
                            LatLng startLatLng = MyAppcation.getMyAppcation().getMyLocation();
                            LatLng endLatLng = item.getLatLng();
                            AndroidTool.startNaviActivity(ShortTimeOrderPayActivity.this,
                                    startLatLng, endLatLng);
                        }
                    });
                    myDialog.show();
                }
            }
        } else {
            Tools.showMessage("未获取到您的位置信息，请稍后再试");
        }
    }

    @Override
    public Object dataChang(int flag, Object data) {
        // Flag 0 refreshes the balance, and flag 1 closes the screen with result 1. Every flag is
        // also passed to the base class, and its return value is returned.
        switch (flag) {// 刷新数据
            case 0:
                getUserMoneyInfoRequest();
                break;
            case 1:
                setResult(1);
                finish();
                break;
            default:
                break;
        }
        return super.dataChang(flag, data);
    }

    @Bind(R.id.tv_changing)
    TextView tvChanging;
    @Bind(R.id.btn_get_verify)
    TextView btnGetVerify;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode. A value equal to YHQ_CODE carries the selected coupon under
        // "bean", and a null coupon clears the selection and its id.
        switch (resultCode) {
            case YHQ_CODE:// 优惠券支付
                mUserCouponsBean = data.getParcelableExtra("bean");
                if (mUserCouponsBean != null) {
                    user_coupons_id = mUserCouponsBean.user_coupons_id;

                    if (mUserCouponsBean.coupons_type == 1) {
                        // Cash coupons show their amount.
                        btnGetVerify.setText("已选择" + StringTools.formatFloatNumberMoney(mUserCouponsBean.coupons_money)
                                + "元现金券");
                    } else {
                        // Discount coupons show coupons_discount divided by 10. For example, 85
                        // shows 8.5折.
                        btnGetVerify.setText("已选择" + mUserCouponsBean.coupons_discount / 10.0 + "折折扣券");
                    }
                } else {
                    user_coupons_id = null;
                    btnGetVerify.setText("请选择使用优惠券");
                }

                // The chosen coupon is kept even when no poll has arrived yet. The next reply then
                // applies it through setData and submitMoney.
                if (orderBeanMoney == null) {
                    Tools.showMessage("数据刷新中，请稍后!");
                    return;
                }
                submitMoney();
                break;

            default:
                break;
        }
    }
}
