/*
 * Lets the user pick a top-up amount from a grid and one of three payment routes, then pays.
 * initData fetches privilege amounts, and setData turns them into a grid list padded with defaults
 * plus a blank custom entry. Tapping the rel rows sets flag, which picks the route. tvPay parses
 * the selected amount, creates a pay order, then by flag requests a sign string, a sign bean, or
 * (route 3) the user's money info followed by a charge or bind-card request. A shared promptDialog
 * is shown and dismissed around these requests, and tvPay stays unclickable while the chain runs.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShowURLGetActivity;
import com.mitavik.weichuxing.adapter.GridViewAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.CustomGridView;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.ZFBInterFace;
import com.mitavik.weichuxing.request.bean.RequestAddPayOrder;
import com.mitavik.weichuxing.request.bean.RequestCMBinfo;
import com.mitavik.weichuxing.request.bean.RequestGetAliPaySign;
import com.mitavik.weichuxing.request.bean.RequestGetBindCard;
import com.mitavik.weichuxing.request.bean.RequestGetCharge;
import com.mitavik.weichuxing.request.bean.RequestGetUserMoneyInfo;
import com.mitavik.weichuxing.request.bean.RequestGetUserPayPrivilege;
import com.mitavik.weichuxing.request.bean.RequestGetWeixinPaySign;
import com.mitavik.weichuxing.request.bean.RequestZhimaAuthorize;
import com.mitavik.weichuxing.response.bean.BindCardBean;
import com.mitavik.weichuxing.response.bean.ResponseALIpaysign;
import com.mitavik.weichuxing.response.bean.ResponseAddPayOrder;
import com.mitavik.weichuxing.response.bean.ResponseGetUserPayPrivilege;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.response.bean.ResponseWXpaysign;
import com.mitavik.weichuxing.response.bean.ResponseZhimaAuthorize;
import com.mitavik.weichuxing.tools.PayUitl;
import com.mitavik.weichuxing.tools.Tools;

import java.util.ArrayList;

/**
 * onClick serves both as the View.OnClickListener method and as the target the generated binder
 * wires to the five click views.
 */
public class BuyBigRedFlowerPayFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = BuyBigRedFlowerPayFragment.class.getSimpleName();
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.gridView)
    CustomGridView gridView;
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
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_go)
    TextView tvGo;
    @Bind(R.id.ll_zhima)
    LinearLayout llZhima;
    private GridViewAdapter adapter;
    /**
     * Holds the selected route: 1, 2 or 3, set from rel1, rel2 or rel3. setImg and
     * addPayOrderRequest both branch on it and treat any value other than 1 or 2 like 3.
     */
    private int flag;
    /**
     * Each entry is a two-slot array whose slot 0 is the amount text. The adapter's getSelect
     * index points into this list. The same instance is refilled in place, so the adapter always
     * sees the current entries.
     */
    private ArrayList<String[]> list = new ArrayList<>();
    /**
     * Set in startToPay from the selected entry and sent as the order price by addPayOrderRequest.
     */
    private double paymoney;

    boolean isAuthorize;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.img3_3)
    ImageView img33;
    @Bind(R.id.ll_yinlian)
    LinearLayout llYinlian;
    @Bind(R.id.tv_discount)
    TextView tvDiscount;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.rel3)
    RelativeLayout rel3;
    /**
     * Filled by getMoney and read by getYinLianPaySignRequest for is_bind_cmb_card. It must
     * therefore be stored before that branch runs.
     */
    private ResponseUserMoney mUserMoneyBean;

    public void setAuthorize(boolean isAuthorize) {
        this.isAuthorize = isAuthorize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without a parent and bound at once, so the annotated fields exist
        // before initData uses them.
        View view = inflater.inflate(R.layout.fragment_buy_big_red_flower_pay, null);
        ButterKnife.bind(this, view);
        // With lazy loading on, data loads here only if the fragment is already visible. With it
        // off, data loads immediately.
        if (isSuppertLazyLoad) {
            if (isVisible)
                initData();
        } else
            initData();

        return view;
    }

    @Override
    public void initData() {

        // A cmb_ban_is_open value of 0 hides the rel3 row, and any other value shows it.
        final int cmbBanIsOpen = MyAppcation.getMyAppcation().getmResponseStartApp().getCmb_ban_is_open();
        if (cmbBanIsOpen==0) {
            rel3.setVisibility(View.GONE);
        }else {
            rel3.setVisibility(View.VISIBLE);
        }
        // Route 1 is the default until the user taps rel2 or rel3.
        flag = 1;
        gridView.setVisibility(View.VISIBLE);
        tvText.setVisibility(View.VISIBLE);
        // The adapter keeps this list instance, so setData only has to refill it and call
        // notifyDataSetChanged.
        adapter = new GridViewAdapter(list, getActivity(), R.layout.item_privilege);
        gridView.setAdapter(adapter);
        adapter.setContent(getActivity());
        // The dialog stays up until getData's success or error callback dismisses it.
        promptDialog.show();
        getData();
    }

    private void getData() {
        RequestGetUserPayPrivilege requestBean = new RequestGetUserPayPrivilege();
        // A network failure still calls setData(null), so the grid falls back to the default
        // amounts instead of staying empty.
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseGetUserPayPrivilege base = JSON.parseObject(response, ResponseGetUserPayPrivilege.class);
                setData(base);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                setData(null);
            }
        });
    }

    private void setData(ResponseGetUserPayPrivilege base) {
        // The list is cleared first so that a repeated load replaces the entries instead of
        // appending to them.
        if (list != null)
        list.clear();
        if (base != null) {
            // Server amounts are used only when is_privilege is 1. Otherwise the defaults below
            // apply and tvText keeps its current text.
            if (base.is_privilege == 1) {
                list.addAll(base.privilege);
                if (!TextUtils.isEmpty(base.end_date))
                    tvText.setText("优惠截止日期:" + base.end_date);
            }
        }

        // Fill up with the default amounts when the server sends fewer than three
        if (list.size() == 0)
        {
            // The three checks run in sequence, so each padding step feeds the next. Zero server
            // entries become 100, 300, 500. One entry X becomes X, 300, 500. Three or more are
            // kept unchanged.
            list.add(new String[]{"100", null});
        }

        if (list.size() == 1)
        {
            list.add(new String[]{"300", null});

        }

        if (list.size() == 2)
        {
            list.add(new String[]{"500", null});

        }

        // Last entry is left empty for a custom amount
        list.add(new String[2]);
        // With the blank custom entry appended, the list holds at least four items. For example,
        // with no server data it holds 100, 300, 500 and a blank.
        adapter.notifyDataSetChanged();
    }

    /**
     * Second step of route 1: exchanges the pay order number for a sign string and passes it to
     * PayUitl.zfb. tvPay becomes clickable again on both success and error.
     */
    private void getAliPaySignRequest(String payOrderNumber) {
        RequestGetAliPaySign requestBean = new RequestGetAliPaySign();
        requestBean.pay_order_number = payOrderNumber;

        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                tvPay.setClickable(true);

                promptDialog.dismiss();
                final ResponseALIpaysign base = JSON.parseObject(response, ResponseALIpaysign.class);
                PayUitl.getInstence().zfb(getActivity(), new ZFBInterFace() {
                    @Override
                    public void success() {
                        // Only the success callback is handled, and it hands the follow-up to
                        // PayUitl.afterPayMoney.
                        PayUitl.getInstence().afterPayMoney();
                    }
                }, base.sign_string);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                tvPay.setClickable(true);

                promptDialog.dismiss();
            }
        });
    }


    @Override
    @OnClick({R.id.tv_pay, R.id.rel1, R.id.rel2, R.id.tv_go, R.id.rel3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                startToPay();
                break;
            case R.id.rel1:
                flag = 1;
                setImg();
                break;
            case R.id.rel2:
                flag = 2;
                setImg();
                break;
            case R.id.tv_go:
                // tv_go fetches an authorization URL, opens it in ShowURLGetActivity and finishes
                // the host activity, which closes this screen behind the URL page. On error only
                // the dialog is dismissed.
                promptDialog.show();
                RequestZhimaAuthorize requestBean = new RequestZhimaAuthorize();
                MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        promptDialog.dismiss();
                        ResponseZhimaAuthorize bean = JSON.parseObject(response, ResponseZhimaAuthorize.class);
                        Intent intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                        intent.putExtra("url", bean.authorize_url);
                        intent.putExtra("title", "芝麻信用");
                        startActivity(intent);
                        getActivity().finish();
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                });
                break;

            case R.id.rel3:
                flag = 3;
                setImg();
                break;

        }
    }
    @Override
    public Object dataChang(int flag, Object data) {
        return super.dataChang(flag,data);
    }

    /**
     * The list is empty only before the first setData. A tap at that point fetches the data again
     * instead of paying.
     */
    private void startToPay() {
        if (list == null || list.size() == 0) {
            promptDialog.show();
            promptDialog.setLoadingText("正在重新获取数据...");
            getData();
        } else {
            // The blank custom entry starts with null in slot 0, so choosing it with no amount
            // entered shows the prompt.
            if (TextUtils.isEmpty(list.get(adapter.getSelect())[0])) {
                Tools.showMessage("请输入充值金额!");
            } else {
                try {
                    // For example, "300" gives 300.0. Any exception, from parsing or from starting
                    // the order, shows the same prompt. In that case tvPay stays clickable,
                    // because setClickable(false) comes after the request call.
                    paymoney = Double.parseDouble(list.get(adapter.getSelect())[0]);
                    addPayOrderRequest();
                    // tvPay is disabled once the order request is queued. Each end of the pay
                    // chain, success or error, turns it back on.
                    tvPay.setClickable(false);

                } catch (Exception e) {
                    Tools.showMessage("请输入充值金额!");
                }
            }

        }
    }

    /**
     * Exactly one of img1, img2 and img3 shows the chosen icon. Any flag other than 1 or 2 marks
     * img3.
     */
    private void setImg() {
        if (flag == 1) {
            img1.setImageResource(R.mipmap.coupon_icon_certificate_choose);
            img2.setImageResource(R.mipmap.coupon_img_certificate_unselected);
            img3.setImageResource(R.mipmap.coupon_img_certificate_unselected);
        } else if (flag == 2) {
            img1.setImageResource(R.mipmap.coupon_img_certificate_unselected);
            img2.setImageResource(R.mipmap.coupon_icon_certificate_choose);
            img3.setImageResource(R.mipmap.coupon_img_certificate_unselected);

        } else {
            img1.setImageResource(R.mipmap.coupon_img_certificate_unselected);
            img2.setImageResource(R.mipmap.coupon_img_certificate_unselected);
            img3.setImageResource(R.mipmap.coupon_icon_certificate_choose);

        }
    }

    private void addPayOrderRequest() {
        RequestAddPayOrder requestBean = new RequestAddPayOrder();
        // The order type is always 1. flag 1, flag 2 and any other value map to payType 2, 6 and
        // 11.
        requestBean.type = 1;
        requestBean.price = paymoney;
        if (flag == 1)
            requestBean.payType = 2;
        else if (flag == 2)
            requestBean.payType = 6;
        else
            requestBean.payType = 11;

        promptDialog.show();

        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                final ResponseAddPayOrder base = JSON.parseObject(response, ResponseAddPayOrder.class);
                // The same flag picks the next step for the returned pay_order_number. flag 1 goes
                // to getAliPaySignRequest, flag 2 to getWeixinPaySignRequest, and any other value
                // to getMoney, which leads to getCharge or getBindCard.
                if (flag == 1)
                    getAliPaySignRequest(base.pay_order_number);
                else if (flag == 2) {
                    promptDialog.dismiss();
                    getWeixinPaySignRequest(base.pay_order_number);
                } else {
                    getMoney(base.pay_order_number);
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // Without an order number the chain stops here, so tvPay is re-enabled to allow a
                // retry.
                if (promptDialog != null)
                    promptDialog.dismiss();
                tvPay.setClickable(true);

            }
        });
    }




    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed whenever the fragment pauses, for example when a payment or URL
        // screen opens on top of it.
        if (promptDialog != null)
            promptDialog.dismiss();
    }


    /**
     * 获取微信支付签名
     *
     * @param pay_order_number
     */
    protected void getWeixinPaySignRequest(String pay_order_number) {
        RequestGetWeixinPaySign requestBean = new RequestGetWeixinPaySign();
        requestBean.pay_order_number = pay_order_number;

        // Route 2 hands both the parsed sign bean and the dialog to PayUitl.genWxPay. tvPay is
        // re-enabled on both success and error.
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                tvPay.setClickable(true);

                ResponseWXpaysign wxBean = JSON.parseObject(response, ResponseWXpaysign.class);
                PayUitl.getInstence().genWxPay(getActivity(), wxBean, promptDialog);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                tvPay.setClickable(true);

                promptDialog.dismiss();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated binder's unbind nulls every bound view field.
        ButterKnife.unbind(this);
    }

    /**
     * Makes the same money-info request as getMoney but only stores the result. It has no
     * follow-up step and does not touch tvPay.
     */
    private void getMoney2() {

        RequestGetUserMoneyInfo requestBean = new RequestGetUserMoneyInfo();

        GetDataInterFace<String> listener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {

                promptDialog.dismiss();
                mUserMoneyBean = JSON.parseObject(response, ResponseUserMoney.class);

            }
        };

        MyAppcation.getMyAppcation().getPostData(this, requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Route 3 fetches money info first so that getYinLianPaySignRequest can read is_bind_cmb_card.
     * The sign step runs only after mUserMoneyBean is stored, and a failure here re-enables tvPay.
     */
    private void getMoney(final String pay_order_number) {

        RequestGetUserMoneyInfo requestBean = new RequestGetUserMoneyInfo();

        GetDataInterFace<String> listener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {

                promptDialog.dismiss();
                mUserMoneyBean = JSON.parseObject(response, ResponseUserMoney.class);
                getYinLianPaySignRequest(pay_order_number);
            }
        };

        MyAppcation.getMyAppcation().getPostData(this, requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                tvPay.setClickable(true);
                promptDialog.dismiss();
            }
        });
    }

    private void getYinLianPaySignRequest(String pay_order_number) {
        // The installed-app check comes first. Only without the app does the bound-card flag
        // matter, and any is_bind_cmb_card value other than 1 counts as unbound and leads to
        // getBindCard.
        if (Tools.isCMBAppInstalled()) {
            //首先采用掌上生活APP支付
            getCharge(pay_order_number, true);
        } else {
            //没有安装掌上生活APP

            //如果已绑定银行卡，则直接获取charge
            if (mUserMoneyBean.is_bind_cmb_card == 1) {

                getCharge(pay_order_number, false);
            }
            //没有绑定银行卡，前往绑定
            else {

                getBindCard();
            }
        }
    }

    /**
     * 获取绑定银行卡的url
     */
    private void getBindCard() {
        // The response supplies a URL plus a name and a value. ShowURLGetActivity receives the URL
        // and, as postData, a name=value body encoded with the platform default charset.
        RequestGetBindCard requestGetBindCard = new RequestGetBindCard();
        MyAppcation.getMyAppcation().getPostData(this, requestGetBindCard, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                BindCardBean bindCardBean = JSONObject.parseObject(response, BindCardBean.class);
                tvPay.setClickable(true);

                // For example, name a and value b give the body a=b. Neither part is URL-encoded
                // here.
                String str = bindCardBean.getName() + "=" + bindCardBean.getValue();
                byte[] postData = str.getBytes();

                Intent intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("title", "绑定银行卡");
                intent.putExtra("url", bindCardBean.getUrl());
                intent.putExtra("postData", postData);
                BuyBigRedFlowerPayFragment.this.startActivity(intent);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                tvPay.setClickable(true);
            }
        });
    }

    /**
     * 获取CMB充值charge信息
     */

    private void getCharge(String pay_order_number, final boolean isCMBAppInstalled) {
        /*************************  获取CMB充值charge信息 *****************************************/

        RequestGetCharge requestGetBindCard = new RequestGetCharge();
        requestGetBindCard.pay_order_number = pay_order_number;
        // payType is 2 when the app is installed and 1 otherwise. The response is read to match
        // the chosen payType.
        if (isCMBAppInstalled)
            requestGetBindCard.payType = 2;
        else
            requestGetBindCard.payType = 1;


        MyAppcation.getMyAppcation().getPostData(this, requestGetBindCard, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                BindCardBean bindCardBean = JSONObject.parseObject(response, BindCardBean.class);
                tvPay.setClickable(true);

                // With the app installed, only getAppStr is used and passed to Tools.callCMBApp.
                // Without it, the URL and name=value body are opened through ShowURLGetActivity in
                // the same way getBindCard does.
                if (isCMBAppInstalled)
                    Tools.callCMBApp(bindCardBean.getAppStr(), getActivity());
                else {
                    String str = bindCardBean.getName() + "=" + bindCardBean.getValue();
                    byte[] postData = str.getBytes();

                    Intent intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                    intent.putExtra("title", "订单支付");
                    intent.putExtra("url", bindCardBean.getUrl());
                    intent.putExtra("postData", postData);
                    BuyBigRedFlowerPayFragment.this.startActivity(intent);
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                tvPay.setClickable(true);
            }
        });

        /*************************  获取CMB充值charge信息 *****************************************/
    }

    /**
     * Requests info with type 1 and shows cmb_pay_favourable in tvDiscount only when it is
     * non-empty. A missing field or a failed request leaves the current text in place.
     */
    private void getCMBDistount() {
        RequestCMBinfo requestCMBinfo = new RequestCMBinfo();
        requestCMBinfo.type=1;
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestCMBinfo, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                String cmb_pay_favourable = jsonObject.getString("cmb_pay_favourable");

                if (!TextUtils.isEmpty(cmb_pay_favourable))
                {
                    tvDiscount.setText(cmb_pay_favourable);
                }
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {

            }
        });
    }
}
