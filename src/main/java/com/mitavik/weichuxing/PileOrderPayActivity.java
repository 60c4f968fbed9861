/*
 * Pays a pile order. It reads the order id, amount, wallet balance and order type from the
 * launching intent, shows the amount and the balance, and lets the user pick one of three payment
 * rows before tapping pay. Picking a row sets both flag (0, 1 or 2) and payType (5, 2 or 6), and
 * setImg marks the chosen row. Wallet payment (flag 0) debits directly through payPileOrder; the
 * other two first create a pay order, then fetch an Alipay or WeChat sign and hand it to PayUitl.
 * When dataChang receives code 0, it reports the chosen method to ShortTimeOrderDetailsActivity
 * and, for type 2 orders, runs the red packet flow instead of closing at once.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.app.RequestInterFaceCode;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.RedWalletDialog;
import com.mitavik.weichuxing.fragment.ShortTimeOrderFragment;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFaceCopy;
import com.mitavik.weichuxing.myinterface.ZFBInterFace;
import com.mitavik.weichuxing.request.bean.RequestAddPayOrder;
import com.mitavik.weichuxing.request.bean.RequestCheckIsRedOrder;
import com.mitavik.weichuxing.request.bean.RequestDebitMoney;
import com.mitavik.weichuxing.request.bean.RequestGetAliPaySign;
import com.mitavik.weichuxing.request.bean.RequestGetWeixinPaySign;
import com.mitavik.weichuxing.request.bean.RequestOpenRedPacket;
import com.mitavik.weichuxing.response.bean.ResponseALIpaysign;
import com.mitavik.weichuxing.response.bean.ResponseAddPayOrder;
import com.mitavik.weichuxing.response.bean.ResponseCheckIsRedOrder;
import com.mitavik.weichuxing.response.bean.ResponseOpenRedPacket;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.response.bean.ResponseWXpaysign;
import com.mitavik.weichuxing.tools.PayUitl;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 桩支付
 *
 */
public class PileOrderPayActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    ImageView right;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.orderMoney)
    TextView orderMoney;
    @Bind(R.id.img0_0)
    ImageView img00;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    /**
     * img0, img1 and img2 are the selection markers that setImg switches for rows rel0, rel1 and
     * rel2.
     */
    @Bind(R.id.img0)
    ImageView img0;
    @Bind(R.id.rel0)
    RelativeLayout rel0;
    @Bind(R.id.img1_1)
    ImageView img11;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.rel1)
    RelativeLayout rel1;
    @Bind(R.id.img2_2)
    ImageView img22;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.rel2)
    RelativeLayout rel2;
    @Bind(R.id.pay)
    TextView pay;

    /**
     * Only code 0 is handled here, and every code is still passed on to the base class. For code 0
     * the current flag decides the value sent to the details screen: flag 0 sends 5, flag 1 sends
     * 2 and flag 2 sends 6, which matches payType for each row. Type 2 orders then go through
     * checkIsRedOrder(true), which leaves closing the screen to the red packet flow. Any other
     * type finishes here.
     */
    @Override
    public Object dataChang(int code, Object ob) {
        switch (code) {
            case 0:
                switch (flag) {
                    case 0:
                        MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeOrderDetailsActivity.class, 0, 5);
                        break;
                    case 1:
                        MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeOrderDetailsActivity.class, 0, 2);
                        break;
                    case 2:
                        MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeOrderDetailsActivity.class, 0, 6);
                        break;
                }

                if (type == 2) {
                    checkIsRedOrder(true);
                } else {
                    finish();
                }
                break;
        }
        return super.dataChang(code, ob);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pile_pay_order);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    /**
     * payMoney is a decimal string that is shown formatted and parsed with Double.parseDouble.
     */
    private String orderId;
    private String payMoney;

    @Override
    public void initData() {
        // If the mUserMoneyBean or payMoney extra is missing, the lines below throw, because
        // user_money is read and payMoney is parsed without any checks.
        mUserMoneyBean = getIntent().getParcelableExtra("mUserMoneyBean");
        orderId = getIntent().getStringExtra("orderId");
        payMoney = getIntent().getStringExtra("payMoney");
        // type defaults to 1 when the extra is absent. Type 1 creates pay orders of type 14; any
        // other value uses 15 and also triggers the red packet check.
        type = getIntent().getIntExtra("type", 1);
        setMyTitle("订单支付");

        money.setText(StringTools.getPriceFormat(payMoney));
        orderMoney.setText("订单金额");
        rel0.setVisibility(View.VISIBLE);
        tvMoney.setText(StringTools.getPriceFormat(mUserMoneyBean.user_money) + "元");
        // Equal amounts count as enough. For example, a balance of 30.0 with payMoney "25.5"
        // allows the wallet, so the default becomes flag 0 and payType 5. A balance of 20.0 does
        // not, so the default becomes flag 1 and payType 2.
        if (mUserMoneyBean.user_money >= Double.parseDouble(payMoney)) {
            isSuppertWattlePay = true;
        } else {
            isSuppertWattlePay = false;
        }

        setMorenPayType();
        // Type 2 orders prefetch the red packet state without showing a dialog, so dataChang can
        // later open it from the cache.
        if (type == 2)
            checkIsRedOrder(false);
    }

    /**
     * Chooses the wallet when it covers the amount and payType 2 otherwise. payPileOrder calls it
     * again after the server reports an insufficient balance.
     */
    private void setMorenPayType() {
        if (isSuppertWattlePay) {
            payType = 5;
            flag = 0;
            setImg();
        } else {
            flag = 1;
            payType = 2;
            setImg();
        }
    }

    @Override
    public void initEvent() {
        pay.setOnClickListener(this);
        rel0.setOnClickListener(this);
        rel1.setOnClickListener(this);
        rel2.setOnClickListener(this);
    }

    /**
     * flag is the selected row index (0 to 2) read by setImg, the pay click and dataChang. type is
     * the order kind taken from the intent.
     */
    private int flag;
    private int type;
    private ResponseUserMoney mUserMoneyBean;
    private boolean isSuppertWattlePay;

    /**
     * Row taps only change the selection, and rel0 is refused with a toast while the wallet cannot
     * cover the amount. The pay tap dispatches by flag, not by payType.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel0:
                if (isSuppertWattlePay) {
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
                if (flag == 0) {
                    payPileOrder();
                } else {
                    addPayOrderRequest();
                }
                break;
        }
    }

    /**
     * With isShowDialog false, this only fills mResponseCheckIsRedOrder. After one successful
     * response, later calls reuse the cache and send no request. If the prefetch failed or has not
     * answered yet, the cache is still null and a call from dataChang sends a new request. A
     * failed request closes the screen only when a dialog was wanted.
     */
    private void checkIsRedOrder(boolean isShowDialog) {
        if (mResponseCheckIsRedOrder != null) {
            if (isShowDialog)
                openRedPacket();
            return;
        }
        RequestCheckIsRedOrder mRequestCheckIsRedOrder = new RequestCheckIsRedOrder();
        mRequestCheckIsRedOrder.order_id = orderId;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, mRequestCheckIsRedOrder, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String base) {
                promptDialog.dismiss();
                mResponseCheckIsRedOrder = JSON.parseObject(base, ResponseCheckIsRedOrder.class);
                if (isShowDialog)
                    openRedPacket();

            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                if (isShowDialog) {
                    finish();
                }
            }
        });
    }

    /**
     * Stays null until the first successful check. Once it is set, checkIsRedOrder skips any
     * further request.
     */
    ResponseCheckIsRedOrder mResponseCheckIsRedOrder;
    RedWalletDialog mRedWalletDialog;

    /**
     * Callers reach this method only after mResponseCheckIsRedOrder is set. Orders that are not
     * red orders simply finish. The dialog is created once and reused, and the details screen is
     * notified with code 2 as soon as the dialog shows.
     */
    private void openRedPacket() {
        if (!mResponseCheckIsRedOrder.isRedOrder()) {
            finish();
            return;
        }

        if (mRedWalletDialog == null)
            mRedWalletDialog = new RedWalletDialog(this);
        mRedWalletDialog.show();
        MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeOrderDetailsActivity.class, 2);

        mRedWalletDialog.setmOpenRedWalletListrner(new RedWalletDialog.OpenRedWalletListrner() {
            @Override
            public void open() {
                RequestOpenRedPacket mRequestOpenRedPacket = new RequestOpenRedPacket();
                mRequestOpenRedPacket.order_id = orderId;
                MyAppcation.getMyAppcation().getPostData(PileOrderPayActivity.this, mRequestOpenRedPacket, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String base) {
                        final ResponseOpenRedPacket mResponseOpenRedPacket = JSON.parseObject(base, ResponseOpenRedPacket.class);
                        // The result is held back for 2000 ms before the animation stops and the
                        // outcome is shown. The Handler uses the looper of the thread running
                        // onResponse.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRedWalletDialog.stopAnimation();
                                mRedWalletDialog.setmResponseOpenRedPacket(mResponseOpenRedPacket);
                                MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeOrderDetailsActivity.class, 1, mResponseOpenRedPacket);
                                MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeOrderFragment.class, 0);
                            }
                        }, 2000);
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        // On failure only the animation stops. The dialog stays open, so the user
                        // can still dismiss it, and dismissing finishes the screen.
                        mRedWalletDialog.stopAnimation();
                    }
                });
            }

            @Override
            public void dissMiss() {
                // The activity is finished first and the dialog dismissed second.
                finish();
                mRedWalletDialog.dismiss();
            }
        });
    }

    /**
     * Creates a server pay order from the price, payType and order id. The returned
     * pay_order_number goes to the Alipay sign request when payType is 2 and to the WeChat one for
     * any other value, which is 6 from the row picker. On error the prompt is dismissed and the
     * pay button is made clickable again.
     */
    private void addPayOrderRequest() {
        RequestAddPayOrder requestBean = new RequestAddPayOrder();
        if (type == 1) {
            requestBean.type = 14;
        } else {
            requestBean.type = 15;
        }
        requestBean.price = payMoney;
        requestBean.payType = payType;
        requestBean.order_id = orderId;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String base) {
                promptDialog.dismiss();
                ResponseAddPayOrder bean = JSON.parseObject(base, ResponseAddPayOrder.class);
                if (payType == 2) {
                    get_ali_pay_signRequest(bean.pay_order_number);
                } else {
                    get_weixin_pay_signRequest(bean.pay_order_number);
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                pay.setClickable(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the loading dialog whenever the activity leaves the foreground, so it is not left
        // showing afterwards.
        if (promptDialog != null) promptDialog.dismiss();
    }

    /**
     * Values assigned in this class: 5 for the wallet, 2 for Alipay and 6 for WeChat. It is sent
     * as payType when a pay order is created.
     */
    @RequestInterFaceCode.AddPayOrder.AddPayOrderPayType
    private int payType;

    /**
     * 钱包余额支付
     */
    private void payPileOrder() {
        // Debits the wallet directly with the order id and the raw type. Success hides the pay
        // button so it cannot be tapped again, then runs PayUitl's after-payment step. Response
        // code 4 means the balance is too low: wallet payment is disabled and the selection falls
        // back to payType 2. Other codes only close the prompt.
        RequestDebitMoney requestBean = new RequestDebitMoney();
        requestBean.order_id = orderId;
        requestBean.type = type;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFaceCopy<String>() {
            @Override
            public void onResponse(String base) {
                promptDialog.dismiss();
                pay.setVisibility(View.GONE);
                PayUitl.getInstence().afterPayMoney();
            }

            @Override
            public void onResponseCode(int code, String msg) {
                promptDialog.dismiss();
                if (code == 4) {
                    Tools.showMessage("钱包余额不足，请选择其他支付方式");
                    isSuppertWattlePay = false;
                    setMorenPayType();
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
     * Fetches the sign_string for the pay order and passes it to PayUitl.zfb. Its success callback
     * runs the same afterPayMoney step that wallet payment uses.
     */
    private void get_ali_pay_signRequest(String pay_order_number) {
        RequestGetAliPaySign requestBean = new RequestGetAliPaySign();
        requestBean.pay_order_number = pay_order_number;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String base) {
                pay.setClickable(true);
                promptDialog.dismiss();
                ResponseALIpaysign bean = JSON.parseObject(base, ResponseALIpaysign.class);
                PayUitl.getInstence().zfb(PileOrderPayActivity.this, new ZFBInterFace() {
                    @Override
                    public void success() {
                        PayUitl.getInstence().afterPayMoney();
                    }
                }, bean.sign_string);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                pay.setClickable(true);
                promptDialog.dismiss();
            }
        });
    }

    /**
     * 微信支付
     */
    protected void get_weixin_pay_signRequest(String pay_order_number) {
        RequestGetWeixinPaySign requestBean = new RequestGetWeixinPaySign();
        requestBean.pay_order_number = pay_order_number;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String base) {
                promptDialog.dismiss();
                pay.setClickable(true);
                // The JSON key "package" cannot be a Java field name, so it is read from the raw
                // object and copied into package_str by hand before the bean goes to genWxPay.
                JSONObject obj = JSONObject.parseObject(base);
                ResponseWXpaysign bean = JSON.parseObject(base, ResponseWXpaysign.class);
                bean.package_str = obj.getString("package");
                PayUitl.getInstence().genWxPay(PileOrderPayActivity.this, bean, promptDialog);// 微信支付的方法;
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                pay.setClickable(true);
                promptDialog.dismiss();
            }
        });
    }

    /**
     * flag 1 marks img1 and flag 2 marks img2. Any other value, including 0, marks img0. Each
     * branch sets exactly one marker to the chosen image and the other two to unselected.
     */
    private void setImg() {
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
