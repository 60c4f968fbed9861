/*
 * Shows the user's time-share car deposit, meaning the amount already paid (frozen_money) against
 * the amount required (payable_money), and offers the matching action. Each resume posts a
 * money-info request; the reply replaces the shared bean and sets the amounts, the button text and
 * which refund links are visible. The error path redraws from whatever bean already holds. Clicks
 * read bean to choose one of three paths: go back home, open the payment screen, or start a full
 * or difference refund. Each refund posts a request before it opens a bank-info screen or closes.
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
import com.mitavik.weichuxing.dialog.ShortTimeReturnMoneyDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestApplyRefundCondition;
import com.mitavik.weichuxing.request.bean.RequestCashRedemptionMdou;
import com.mitavik.weichuxing.request.bean.RequestGetUserMoneyInfo;
import com.mitavik.weichuxing.request.bean.RequestZhimaAuthorize;
import com.mitavik.weichuxing.response.bean.ResponseApplyRefundCondition;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.response.bean.ResponseZhimaAuthorize;
import com.mitavik.weichuxing.tools.Arith;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

public class ShortTimeCarFrozenMoneyActivity extends BaseActivity {


    @Bind(R.id.tv_need_money)
    TextView tvNeedMoney;
    @Bind(R.id.tv_haved_pay_money)
    TextView tvHavedPayMoney;
    @Bind(R.id.tv_button)
    TextView tvButton;
    @Bind(R.id.tv_return_money)
    TextView tvReturnMoney;
    @Bind(R.id.tv_return_real_money)
    TextView tvReturnRealMoney;
    /**
     * Starts as the "bean" intent extra and is replaced by every successful load. The click
     * handlers and the error path read its fields directly, so until a load succeeds they depend
     * on that extra being present.
     */
    private ResponseUserMoney bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_time_car_frozen_money);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The bound view fields stay null until this runs, and the callbacks in setData write to
        // them.
        ButterKnife.bind(this);
        setMyTitle("分时押金");
        bean = getIntent().getParcelableExtra("bean");
        // Shown once here and dismissed by setData's callbacks. Later reloads on resume run
        // without a dialog.
        promptDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the amounts after the user comes back from the pay
        // or refund screens.
        setData();
    }

    private void setData() {

        GetDataInterFace<String> listener = new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                bean = JSON.parseObject(response, ResponseUserMoney.class);
                // 已缴纳押金
                tvHavedPayMoney.setText(StringTools.getPriceFormat(bean.frozen_money > 0 ? bean.frozen_money : 0) + "元");
                // 需缴纳押金
                tvNeedMoney.setText(StringTools.getPriceFormat(bean.payable_money > 0 ? bean.payable_money : 0) + "元");
                // 押金不为0，显示退押金
                if (bean.frozen_money > 0) {
                    // The full-refund link stays in the layout when hidden (INVISIBLE), so the
                    // layout does not shift between states.
                    tvReturnMoney.setVisibility(View.VISIBLE);
                } else {
                    tvReturnMoney.setVisibility(View.INVISIBLE);
                }
//                需缴纳押金>已缴押金 - tvButton显示“交纳押金”
                if (bean.payable_money > bean.frozen_money) {
                    // For example, payable 500 and paid 300 gives "交纳押金". Payable 300 and paid 500
                    // gives the "already paid" text.
                    tvButton.setText("交纳押金");
                } else {
                    tvButton.setText("已交纳押金，立即用车");
                }
//              已缴押金>需缴纳押金显示退差额
                if (bean.payable_money >= bean.frozen_money) {
                    // The test is >=, so equal amounts hide the difference link. It only shows
                    // when more is paid than required, for example paid 500 and payable 300.
                    tvReturnRealMoney.setVisibility(View.INVISIBLE);
                } else {
                    tvReturnRealMoney.setVisibility(View.VISIBLE);
                }
//          免押显示已免押金，立即用车
                if (bean.is_avoid_frozen_money == 1) {
                    // Checked last, so the deposit-free text overrides whichever button text was
                    // set above.
                    tvButton.setText("已免押金，立即用车");
                }

            }
        };
        RequestGetUserMoneyInfo requestBean = new RequestGetUserMoneyInfo();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, listener, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // Redraws from the existing bean with the same rules, except the paid-enough
                // button reads "立即用车".
                promptDialog.dismiss();
                // 已缴纳押金
                tvHavedPayMoney.setText(StringTools.getPriceFormat(bean.frozen_money > 0 ? bean.frozen_money : 0) + "元");
                // 需缴纳押金
                tvNeedMoney.setText(StringTools.getPriceFormat(bean.payable_money > 0 ? bean.payable_money : 0 ) + "元");
//                需缴纳押金>已缴押金 - tvButton显示“交纳押金”
                if (bean.payable_money > bean.frozen_money) {
                    tvButton.setText("交纳押金");
                } else {
                    tvButton.setText("立即用车");
                }
//              已缴押金>需缴纳押金显示退差额
                if (bean.payable_money >= bean.frozen_money) {
                    tvReturnRealMoney.setVisibility(View.INVISIBLE);
                } else {
                    tvReturnRealMoney.setVisibility(View.VISIBLE);
                }
                // 押金不为0，显示退押金
                if (bean.frozen_money > 0) {
                    tvReturnMoney.setVisibility(View.VISIBLE);
                } else {
                    tvReturnMoney.setVisibility(View.INVISIBLE);
                }
//          免押显示已免押金，立即用车
                if (bean.is_avoid_frozen_money == 1) {
                    tvButton.setText("已免押金，立即用车");
                }
            }
        });
    }


    @Override
    public void initEvent() {
    }


    @OnClick({R.id.tv_button, R.id.tv_return_real_money, R.id.tv_return_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button:
//                如果免押金或已减去已付押金钱数为0：退到首页
                if (bean.payable_money - bean.frozen_money <= 0 || bean.is_avoid_frozen_money == 1) {
                    MyAppcation.getMyAppcation().finish(MyWalletActivity.class);
                    MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 16);
                    finish();
                    // This break leaves the switch, so the payment screen below is not opened.
                    break;
                }
                intent = new Intent(MyAppcation.getMyAppcation(), WZYJActivity.class);
                intent.putExtra("bean", bean);
                // The isAuthorize extra is added only when isShowZhiMa is true. Otherwise the
                // payment screen receives no such extra.
                if (MyAppcation.getMyAppcation().isShowZhiMa()) {
                    if (bean.zhima_is_authorize == 1) {
                        intent.putExtra("isAuthorize", true);
                    } else {
                        intent.putExtra("isAuthorize", false);
                    }
                }
                startActivity(intent);
                break;
//            申请全额退款
            case R.id.tv_return_money:
                // A guard for the case where the full-refund link is tapped while nothing is paid,
                // for example after a reload has not yet hidden the link.
                if (bean.frozen_money <= 0) {
                    Tools.showMessage("押金为0，不可退");
                    break;
                }
                startNext();
                break;
//            申请退差额
            case R.id.tv_return_real_money:
                // For example, paid 500 and payable 300 leaves 200, which is passed to the dialog.
                // A result of 0 or less stops here.
                if ((bean.frozen_money - bean.payable_money) <= 0) {
                    Tools.showMessage("无差额可退！");
                    break;
                }
                ShortTimeReturnMoneyDialog mShortTimeReturnMoneyDialog = new ShortTimeReturnMoneyDialog(this, bean.frozen_money - bean.payable_money);
                mShortTimeReturnMoneyDialog.show();
                mShortTimeReturnMoneyDialog.setSureRight(new ShortTimeReturnMoneyDialog.SureRight() {
                    @Override
                    public void putData() {
                        // putData starts the difference refund, cash_type 3, for the same
                        // paid-minus-payable amount the dialog showed.
                        final RequestApplyRefundCondition requestBean = new RequestApplyRefundCondition();
                        requestBean.cash_type = 3;
                        requestBean.cash_amount = Arith.sub(bean.frozen_money, bean.payable_money);
                        promptDialog.show();
                        MyAppcation.getMyAppcation().getPostData(ShortTimeCarFrozenMoneyActivity.this, requestBean, new GetDataInterFace<String>() {
                            @Override
                            public void onResponse(String response) {
                                promptDialog.dismiss();
                                ResponseApplyRefundCondition base = JSON.parseObject(response, ResponseApplyRefundCondition.class);
                                // The difference refund goes to SumbitBankInfoShortTimeActivity,
                                // while the full refund in startNext goes to
                                // SumbitBankInfoActivity.
                                intent = new Intent(MyAppcation.getMyAppcation(), SumbitBankInfoShortTimeActivity.class);
                                intent.putExtra("cash_type", requestBean.cash_type);
                                // The amount is recomputed from bean and sent as formatted text,
                                // not as the number stored in requestBean.
                                intent.putExtra("cash_amount", StringTools.getPriceFormat(Arith.sub(bean.frozen_money , bean.payable_money)));
                                intent.putExtra("bean", base);
                                startActivity(intent);
                            }
                        },new DisssmissInterFace() {
                            @Override
                            public void putError(VolleyError error) {
                                // A network error only closes the dialog; the user stays on this
                                // screen and can try again.
                                promptDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void refund() {
                        // The other dialog choice posts RequestCashRedemptionMdou with the same
                        // difference and closes this screen on success, without opening a
                        // bank-info screen.
                        promptDialog.show();
                        RequestCashRedemptionMdou mRequestCashRedemptionMdou = new RequestCashRedemptionMdou();
                        mRequestCashRedemptionMdou.cash_amount = Arith.sub(bean.frozen_money , bean.payable_money);
                        MyAppcation.getMyAppcation().getPostData(ShortTimeCarFrozenMoneyActivity.this, mRequestCashRedemptionMdou, new GetDataInterFace<String>() {
                            @Override
                            public void onResponse(String response) {
                                promptDialog.dismiss();
                                finish();
                            }
                        }, new DisssmissInterFace() {
                            @Override
                            public void putError(VolleyError error) {
                                promptDialog.dismiss();
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 押金退款
     */
    protected void startNext() {
        // Full refund: cash_type 2 with the whole paid amount, compared with 3 and the difference
        // amount for the difference refund.
        final RequestApplyRefundCondition requestBean = new RequestApplyRefundCondition();
        requestBean.cash_type = 2;
        requestBean.cash_amount = bean.frozen_money;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(ShortTimeCarFrozenMoneyActivity.this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseApplyRefundCondition base = JSON.parseObject(response, ResponseApplyRefundCondition.class);
                intent = new Intent(MyAppcation.getMyAppcation(), SumbitBankInfoActivity.class);
                // Written as the literal 2, which matches requestBean.cash_type set above; change
                // both together.
                intent.putExtra("cash_type", 2);
                intent.putExtra("cash_amount", StringTools.getPriceFormat(bean.frozen_money));
                intent.putExtra("bean", base);
                startActivity(intent);
            }
        },new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    // 获取授权
    protected void getZhimaAuthorize() {
        // Asks the server for an authorization URL and opens it in ShowURLGetActivity with the
        // title "芝麻信用".
        RequestZhimaAuthorize baseBean = new RequestZhimaAuthorize();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, baseBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // This local bean hides the field of the same name, so the deposit data in the
                // field is not changed.
                ResponseZhimaAuthorize bean = JSON.parseObject(response, ResponseZhimaAuthorize.class);
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("url", bean.authorize_url);
                intent.putExtra("title", "芝麻信用");
                startActivity(intent);

            }
        },new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // On error the dialog is closed and no page is opened.
                promptDialog.dismiss();
            }
        });
    }

}
