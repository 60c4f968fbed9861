/*
 * Lets the user pay a long-term car rental amount by wallet balance, Alipay or WeChat Pay, taking
 * the amount, order id, tenancy type and renewal flag from the launching Intent. initData picks a
 * default method, and clicks on the three rows change it. The pay button then sends one of three
 * request beans, chosen by whether this is a renewal and which method is selected. The fields
 * payType and flag always change together and must agree, since the request carries payType while
 * response handling and the icons branch on flag. Third-party payments go through startToPay,
 * which turns the server's signature into an Alipay or WeChat call through PayUitl.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ZFBInterFace;
import com.mitavik.weichuxing.request.bean.Request;
import com.mitavik.weichuxing.request.bean.RequestGetLongrentOrderPaySign;
import com.mitavik.weichuxing.request.bean.RequestLongRentPayWallet;
import com.mitavik.weichuxing.request.bean.RequsetGetLongrentSubscribePaySign;
import com.mitavik.weichuxing.response.bean.ResponseAddPayOrder;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.response.bean.ResponseWXpaysign;
import com.mitavik.weichuxing.tools.PayUitl;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;

public class LongRentOrderPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 支付方式 5 余额支付 2 支付宝支付 6 微信支付
     */
    private int payType;
    /**
     * 选中的支付项 0 余额支付 1 支付宝支付 2 微信支付
     */
    private int flag;
    /**
     * 支付金额
     */
    private String longRentMoney;
    /**
     * 订单ID
     */
    private String order_id;

    /**
     * 租期类型
     */
    private int tenancy_type;
    /**
     * 余额支付
     */
    private RelativeLayout rel0;
    /**
     * 支付宝支付
     */
    private RelativeLayout rel1;
    /**
     * 微信支付
     */
    private RelativeLayout rel2;


    /**
     * 余额支付
     */
    private ImageView img0;
    /**
     * 支付宝支付
     */
    private ImageView img1;
    /**
     * 微信支付
     */
    private ImageView img2;

    /**
     * 前端显示支付金额
     */
    private TextView money;

    /**
     * 订单支付金额
     */
    private TextView orderMoney;

    /**
     * 账户余额
     */
    private TextView tvMoney;

    /**
     * 立即支付
     */
    private TextView pay;

    /**
     * 是否是续租
     */
    private boolean isReRent;
    /**
     * Wallet balance passed in by the caller; it is read only for renewals, where the wallet row
     * is visible, and stays null for deposits.
     */
    private ResponseUserMoney moneyBean;

    @Override
    public Object dataChang(int methodFlag, Object o) {
        // Flag 0 closes this page; every flag, including 0, is then handed on to the base class.
        switch (methodFlag) {
            case 0:
                finish();
                break;
        }
        return super.dataChang(methodFlag, o);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longrent_pay_order);
    }

    @Override
    public void initView() {
        pay = (TextView) findViewById(R.id.pay);
        rel0 = (RelativeLayout) findViewById(R.id.rel0);
        rel1 = (RelativeLayout) findViewById(R.id.rel1);
        rel2 = (RelativeLayout) findViewById(R.id.rel2);
        img0 = (ImageView) findViewById(R.id.img0);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        money = (TextView) findViewById(R.id.money);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        orderMoney = (TextView) findViewById(R.id.orderMoney);
    }

    @Override
    public void initData() {
        setMyTitle("订单支付");
        order_id = getIntent().getStringExtra("order_id");
        longRentMoney = getIntent().getStringExtra("longRentMoney");
        // Tenancy type defaults to 1 when the extra is absent; it is sent only with renewal
        // requests.
        tenancy_type = getIntent().getIntExtra("tenancy_type", 1);
        isReRent = getIntent().getBooleanExtra("isReRent", false);
        // The amount is shown as the raw Intent string plus the yuan suffix, without the price
        // formatting applied to the balance below.
        money.setText(longRentMoney + "元");

        if (isReRent) {
            orderMoney.setText("车辆长租续用金额");
            rel0.setVisibility(View.VISIBLE);
            moneyBean = getIntent().getParcelableExtra("moneyBean");
            tvMoney.setText(StringTools.getPriceFormat(moneyBean.user_money) + "元");
            // The balance is compared as a double against the parsed amount, so longRentMoney must
            // be a numeric string here. For example, a balance of 300.0 against "500" fails, so
            // Alipay is preselected with payType 2; a balance of 500.0 would preselect the wallet
            // with payType 5.
            if (moneyBean.user_money >= Double.parseDouble(longRentMoney)) {
                payType = 5;
                flag = 0;
                setImg();
            } else {
                flag = 1;
                payType = 2;
                setImg();

            }

        } else {
            // Deposits hide the wallet row and always start on Alipay.
            orderMoney.setText("车辆长租预约订金");
            rel0.setVisibility(View.GONE);
            flag = 1;
            payType = 2;
            setImg();
        }

    }

    @Override
    public void initEvent() {
        pay.setOnClickListener(this);
        // The wallet row gets a listener even when hidden, but a GONE view receives no clicks, so
        // moneyBean is never read for deposits.
        rel0.setOnClickListener(this);
        rel1.setOnClickListener(this);
        rel2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel0:
                // Choosing the wallet is refused with a toast when the balance is below the
                // amount, and the previous selection stays in place.
                if (moneyBean.user_money >= Double.parseDouble(longRentMoney)) {

                    payType = 5;
                    flag = 0;
                    setImg();
                } else {
                    Tools.showMessage("钱包余额不足，请选择其他支付方式");

                }

                break;
            case R.id.rel1:
                payType = 2;
                flag = 1;
                setImg();
                break;
            case R.id.rel2:
                payType = 6;
                flag = 2;
                setImg();
                break;

            case R.id.pay:

                if (isReRent) {
                    // A wallet renewal is posted directly. On success PayUitl runs its
                    // after-payment step; on error only the dialog is closed.
                    if (flag == 0) {
                        RequestLongRentPayWallet requestBean = new RequestLongRentPayWallet();
                        requestBean.money = longRentMoney;
                        requestBean.payType = payType;
                        requestBean.order_id = order_id;
                        requestBean.tenancy_type = tenancy_type;

                        promptDialog.show();
                        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                            @Override
                            public void onResponse(String response) {
                                promptDialog.dismiss();
                                PayUitl.getInstence().afterPayMoney();


                            }
                        }, new DisssmissInterFace() {
                            @Override
                            public void putError(VolleyError volleyError) {
                                promptDialog.dismiss();
                            }
                        });


                    } else {  // 获取第三方支付签名
                        // The static status on the WeChat callback activity is set before the
                        // request: 2 marks a renewal and 1, below, a subscription deposit. The
                        // wallet path leaves it unchanged.
                        WXPayEntryActivity.currentStatus = 2;
                        RequestGetLongrentOrderPaySign requestBean = new RequestGetLongrentOrderPaySign();
                        requestBean.money = longRentMoney;
                        requestBean.payType = payType;
                        requestBean.order_id = order_id;
                        requestBean.tenancy_type = tenancy_type;
                        startToPay(requestBean);
                    }

                } else { // 获取第三方支付签名
                    WXPayEntryActivity.currentStatus = 1;
                    RequsetGetLongrentSubscribePaySign requestBean = new RequsetGetLongrentSubscribePaySign();
                    requestBean.payType = payType;
                    // Deposit requests send the order id as subscribe_id and carry no amount or
                    // tenancy type.
                    requestBean.subscribe_id = order_id;
                    startToPay(requestBean);
                }

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog from the base class is checked for null before it is dismissed, so leaving
        // the page does not leave it showing.
        if (null != promptDialog) {
            promptDialog.dismiss();
        }
    }

    /**
     * Shows the progress dialog, posts the signature request and dismisses the dialog on either
     * reply. flag is read when the response arrives, not when the request was sent, so a selection
     * changed in between decides how the response is parsed.
     */
    private void startToPay(Request requestBean) {
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                try {
                    if (flag == 1) {
                        // Alipay needs only the signed order string from the response; after a
                        // successful payment, PayUitl runs the same after-payment step as the
                        // wallet path.
                        ResponseAddPayOrder bean = JSON.parseObject(response, ResponseAddPayOrder.class);
                        PayUitl.getInstence().zfb(LongRentOrderPayActivity.this, new ZFBInterFace() {
                            @Override
                            public void success() {
                                PayUitl.getInstence().afterPayMoney();
                            }
                        }, bean.sign_string);

                    } else { // 给微信支付凭证
                        // The response is parsed twice because package is a Java keyword and
                        // cannot be a bean field name, so its value is copied by hand into
                        // package_str.
                        JSONObject obj = JSONObject.parseObject(response);

                        ResponseWXpaysign base = JSON.parseObject(response, ResponseWXpaysign.class);
                        base.package_str = obj.getString("package");
                        // The progress dialog is handed to the WeChat helper along with the
                        // payment parameters.
                        PayUitl.getInstence().genWxPay(LongRentOrderPayActivity.this, base, promptDialog);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError volleyError) {
                promptDialog.dismiss();
            }
        });

    }




    /**
     * 设置图片显示
     */
    private void setImg() {
        // Exactly one icon shows as selected; any flag other than 1 or 2, including 0, selects the
        // wallet icon.
        if (flag == 1) {
            img0.setImageResource(R.mipmap.coupon_img_certificate_unselected);
            img1.setImageResource(R.mipmap.coupon_icon_certificate_choose);
            img2.setImageResource(R.mipmap.coupon_img_certificate_unselected);
        } else if (flag == 2) {
            img0.setImageResource(R.mipmap.coupon_img_certificate_unselected);
            img1.setImageResource(R.mipmap.coupon_img_certificate_unselected);
            img2.setImageResource(R.mipmap.coupon_icon_certificate_choose);
        } else {
            img0.setImageResource(R.mipmap.coupon_icon_certificate_choose);
            img1.setImageResource(R.mipmap.coupon_img_certificate_unselected);
            img2.setImageResource(R.mipmap.coupon_img_certificate_unselected);

        }

    }


}
