/*
 * Shows the user's wallet: balance, frozen deposits, points and a credit-score row, with each row
 * opening a detail or action screen. Money data is drawn first from a cached response in initData,
 * then fetched again from the server on every onResume while a user is logged in; both paths store
 * the parsed result in bean and render it through setData. When bean reports the credit account as
 * authorized, setData sends a second request to fill the score row. promptDialog, shown in
 * initView, is dismissed by whichever network callback returns, including the shared error
 * callback. onViewClicked routes all nine bound views and reuses bean for the two deposit screens.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetUserMoneyInfo;
import com.mitavik.weichuxing.request.bean.RequestGetUserZhimascore;
import com.mitavik.weichuxing.request.bean.RequestZhimaAuthorize;
import com.mitavik.weichuxing.response.bean.ResponseGetUserZhimaScore;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.response.bean.ResponseZhimaAuthorize;
import com.mitavik.weichuxing.tools.MyCache;
import com.mitavik.weichuxing.tools.StringTools;

public class MyWalletActivity extends BaseActivity {

    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.tv_money)
    TextView       tvMoney;
    @Bind(R.id.cl_pay_points)
    CustomLayout   clPayPoints;
    @Bind(R.id.cl_zhima)
    CustomLayout   clZhima;
    @Bind(R.id.cl_short_time_money)
    CustomLayout   clShortTimeMoney;
    @Bind(R.id.cl_long_time_money)
    CustomLayout   clLongTimeMoney;
    @Bind(R.id.cl_invoice)
    CustomLayout   clInvoice;
    @Bind(R.id.cl_coupons_list)
    CustomLayout   clCouponsList;
    @Bind(R.id.tv_chongzhi)
    TextView       tvChongzhi;
    @Bind(R.id.cl_recharge)
    CustomLayout   clRecharge;
    /**
     * Last parsed money response, from cache or network; stays null until one of those arrives,
     * which is why the deposit clicks check it.
     */
    private ResponseUserMoney bean;
    /**
     * Shared error callback for the credit-score requests; it only dismisses the loading dialog,
     * so a failed request leaves the rows as they were.
     */
    private DisssmissInterFace mDisssmissable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);

    }

    @Override
    public void initView() {
        // Must run before any bound field is touched below; otherwise rightTitle and clZhima are
        // still null.
        ButterKnife.bind(this);
        setMyTitle("我的钱包");
        rightTitle.setText("收支明细");
        rightTitle.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));
        rightTitle.setVisibility(View.VISIBLE);
        mDisssmissable = new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        };
        // Left showing until a network callback dismisses it; initData's cached render does not
        // dismiss it.
        promptDialog.show();
        // The credit row's visibility follows an app-wide flag, independent of whether this user
        // has authorized.
        if (MyAppcation.getMyAppcation().isShowZhiMa()) {
            clZhima.setVisibility(View.VISIBLE);
        } else {
            clZhima.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on each return to the screen, so amounts changed on a screen opened from here
        // are shown on coming back.
        if (MyAppcation.getMyAppcation().getUserBean() != null) {
            getUserMoneyInfoRequest();
        }
    }

    @Override
    public void initData() {
        RequestGetUserMoneyInfo requestBean = new RequestGetUserMoneyInfo();
        // Cached response text keyed by the request's cache string; it lets the screen show the
        // last known amounts before the network answer.
        String response = MyCache.getMyCache().getCache(requestBean.getCacheString());
        if (response != null && !"".equals(response) && !"".equals(response)) {
            // Filling bean here also makes the deposit rows clickable without waiting for the
            // request started in onResume.
            bean = JSON.parseObject(response, ResponseUserMoney.class);
            setData(false);
        }
    }

    @Override
    public void initEvent() {

    }


    //获取getUserMoneyInfo
    private void getUserMoneyInfoRequest() {
        RequestGetUserMoneyInfo requestBean = new RequestGetUserMoneyInfo();
        GetDataInterFace<String> listener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // Replaces any cached bean with the fresh response, so later clicks pass the
                // newest values to the deposit screens.
                bean = JSON.parseObject(response, ResponseUserMoney.class);
                setData(true);
            }
        };
        MyAppcation.getMyAppcation().getPostData(this, requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    private void setData(boolean newest) {
        // Each amount is formatted and suffixed with 元; the balance goes into tvMoney and the two
        // frozen amounts into their rows' second text.
        tvMoney.setText(StringTools.getPriceFormat(bean.user_money) + "元");
        clLongTimeMoney.setText2(StringTools.getPriceFormat(bean.car_frozen_money) + "元");
        clShortTimeMoney.setText2(StringTools.getPriceFormat(bean.frozen_money) + "元");
        clPayPoints.setText2(bean.pay_points);
        // Written after the short-term frozen amount on purpose, so a value of 1 overwrites that
        // amount with the deposit-free label.
        if (bean.is_avoid_frozen_money == 1) {
            clShortTimeMoney.setText2("免押金");
        }
        // Only an authorized account triggers the score request; any other value shows the
        // unauthorized label without a network call.
        if (bean.zhima_is_authorize == 1) {
            RequestGetUserZhimascore requestBean = new RequestGetUserZhimascore();
            MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                @Override
                public void onResponse(String response) {
                    promptDialog.dismiss();
                    ResponseGetUserZhimaScore mResponseGetUserZhimaScore = JSON.parseObject(response, ResponseGetUserZhimaScore.class);
                    // The score response is checked again, so the row is filled only if the server
                    // still reports authorization; otherwise the row keeps its current text.
                    if (mResponseGetUserZhimaScore.zhima_is_authorize == 1) {
                        clZhima.setText2(mResponseGetUserZhimaScore.zhima_score);
                        bean.zhima_is_authorize = 1;
                    }

                }
            }, mDisssmissable);
        } else {
            clZhima.setText2("未授权 ");
        }
    }


    @OnClick({R.id.tv_chongzhi, R.id.cl_pay_points, R.id.cl_zhima, R.id.cl_short_time_money,
            R.id.cl_long_time_money, R.id.cl_invoice, R.id.cl_coupons_list, R.id.cl_recharge,
            R.id.right_title})
    public void onViewClicked(View view) {
        // Every case starts a new screen through the inherited intent field, except the credit row
        // and the deposit rows with no bean, which first send a request.
        switch (view.getId()) {
            case R.id.tv_chongzhi:
                intent = new Intent(MyAppcation.getMyAppcation(), BuyBigRedFlowerActivity.class);
                intent.putExtra("flag", true);
                startActivity(intent);
                break;
            case R.id.cl_zhima:   // 芝麻信用
                // The dialog stays up across both requests when the account is not authorized; it
                // is dismissed either on the authorized branch, in getZhimaAuthorize's response,
                // or by the error callback.
                promptDialog.show();
                RequestGetUserZhimascore requestBean = new RequestGetUserZhimascore();
                MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String response) {
                        ResponseGetUserZhimaScore bean = JSON.parseObject(response, ResponseGetUserZhimaScore.class);
                        // Authorized accounts go straight to the score screen with the parsed
                        // response; unauthorized ones start the authorization request instead.
                        if (bean.zhima_is_authorize == 1) {
                            promptDialog.dismiss();
                            intent = new Intent(MyAppcation.getMyAppcation(), AuthorizeZhimaIsActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        } else {
                            getZhimaAuthorize();
                        }
                    }
                }, mDisssmissable);
                break;
            case R.id.cl_short_time_money:  // 短租车辆冻结金
                // With no cached or fetched data yet, the click only starts a fresh money request
                // and opens nothing; a later click after it returns will navigate.
                if (bean == null) {
                    getUserMoneyInfoRequest();
                    return;
                }
                intent = new Intent(MyAppcation.getMyAppcation(), ShortTimeCarFrozenMoneyActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            case R.id.cl_long_time_money:  // 长租车辆冻结金
                if (bean == null) {
                    getUserMoneyInfoRequest();
                    return;
                }
                intent = new Intent(MyAppcation.getMyAppcation(), LongRentCarFrozenMoneyActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            case R.id.cl_invoice:   // 发票
                intent = new Intent(MyAppcation.getMyAppcation(), SeclectToInvoiceActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_coupons_list:
                intent = new Intent(MyAppcation.getMyAppcation(), YHQActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_recharge:
                intent = new Intent(MyAppcation.getMyAppcation(), CZKCZActivity.class);
                startActivity(intent);
                break;
            case R.id.right_title:
                intent = new Intent(MyAppcation.getMyAppcation(), AccountRecordListActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 获取芝麻信用的授权
     */
    protected void getZhimaAuthorize() {
        // Requests an authorization URL and opens it in the web view screen titled 芝麻信用; it runs
        // only after the score check reported the account as not authorized.
        RequestZhimaAuthorize requestBean = new RequestZhimaAuthorize();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseZhimaAuthorize bean = JSON.parseObject(response, ResponseZhimaAuthorize.class);
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                // authorize_url comes straight from the response and is passed on unchanged, so an
                // empty value still opens the web screen.
                intent.putExtra("url", bean.authorize_url);
                intent.putExtra("title", "芝麻信用");
                startActivity(intent);
            }
        }, mDisssmissable);
    }

}
