/*
 * Shows the user's frozen long-rent deposit and offers to pay more or to request its refund. The
 * intent's money parcel is shown first, and onResume replaces it with a fresh fetch whenever a
 * user is logged in, so the amount refreshes each time the screen returns. A refund goes through
 * startNext, which asks for refund conditions on the full frozen amount before opening
 * SumbitBankInfoActivity.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestApplyRefundCondition;
import com.mitavik.weichuxing.request.bean.RequestGetUserMoneyInfo;
import com.mitavik.weichuxing.response.bean.ResponseApplyRefundCondition;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

public class LongRentCarFrozenMoneyActivity extends BaseActivity {


    /**
     * User money info, first the intent parcel and then each successful fetch; its
     * car_frozen_money drives the shown amount, the refund button's visibility and the refund
     * request.
     */
    private ResponseUserMoney bean;

    @Bind(R.id.tv_long_money)
    TextView tvLongMoney;
    @Bind(R.id.tv_button)
    TextView tvButton;
    @Bind(R.id.tv_return_real_money)
    TextView tvReturnRealMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_rent_car_frozen_money);
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch is skipped when no user is logged in, and the dialog shown in initData is
        // then dismissed here; otherwise the fetch callbacks dismiss it.
        if (MyAppcation.getMyAppcation().getUserBean() != null) {
            setData();
        } else {
            promptDialog.dismiss();
        }
    }


    private void setData() {
        RequestGetUserMoneyInfo requestBean = new RequestGetUserMoneyInfo();
        GetDataInterFace<String> listener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                bean = JSON.parseObject(response, ResponseUserMoney.class);
                // A negative amount displays as 0, and the refund button appears only for a
                // positive amount; INVISIBLE keeps its layout space.
                tvLongMoney.setText(StringTools.getPriceFormat(bean.car_frozen_money > 0 ? bean.car_frozen_money : 0) + "元");
                tvButton.setText("交纳押金");
                if (bean.car_frozen_money > 0) {
                    tvReturnRealMoney.setVisibility(View.VISIBLE);
                } else {
                    tvReturnRealMoney.setVisibility(View.INVISIBLE);
                }
            }
        };
        MyAppcation.getMyAppcation().getPostData(this, requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
                // A failed fetch renders the bean already held, from the intent or an earlier
                // fetch, exactly as a success would.
                tvLongMoney.setText(StringTools.getPriceFormat(bean.car_frozen_money > 0 ? bean.car_frozen_money : 0) + "元");
                tvButton.setText("交纳押金");
                if (bean.car_frozen_money > 0) {
                    tvReturnRealMoney.setVisibility(View.VISIBLE);
                } else {
                    tvReturnRealMoney.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @Override
    public void initData() {
        setMyTitle("长租押金");
        bean = getIntent().getParcelableExtra("bean");
        promptDialog.show();
    }

    @Override
    public void initEvent() {
    }

    /**
     * Requests refund conditions for the whole frozen amount, then passes the cash type, the
     * formatted amount and the parsed conditions as "bean" to SumbitBankInfoActivity.
     */
    protected void startNext() {
        //请求申请退款条件
        RequestApplyRefundCondition requestBean = new RequestApplyRefundCondition();
        //1 为长租退押金
        requestBean.cash_type = 1;
        requestBean.cash_amount = bean.car_frozen_money;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {

            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseApplyRefundCondition base = JSON.parseObject(response, ResponseApplyRefundCondition.class);
                intent = new Intent(MyAppcation.getMyAppcation(), SumbitBankInfoActivity.class);
                intent.putExtra("cash_type", requestBean.cash_type);
                intent.putExtra("cash_amount", StringTools.getPriceFormat(bean.car_frozen_money));
                intent.putExtra("bean", base);
                startActivity(intent);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }


    @OnClick({R.id.tv_button, R.id.tv_return_real_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button:
                // Deposit payment goes to BuyBigRedFlowerActivity with flag false and no initMoney
                // extra.
                intent = new Intent(MyAppcation.getMyAppcation(), BuyBigRedFlowerActivity.class);
                intent.putExtra("flag", false);
                startActivity(intent);
                break;
            case R.id.tv_return_real_money:
                // A frozen amount of zero or less only shows a message and sends no request.
                if (bean.car_frozen_money <= 0) {
                    Tools.showMessage("押金为0，不可退");
                } else {
                    startNext();
                }
                break;
        }
    }
}
