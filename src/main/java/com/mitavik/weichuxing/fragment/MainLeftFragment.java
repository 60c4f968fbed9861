/*
 * Shows the user side panel: the name or a masked phone number, the verification and
 * company-invite status labels, the credit score, carbon and green-energy values, and the routing
 * of each menu tap to an activity. initData reads the cached user from MyAppcation and, when one
 * exists, starts several requests through getPostData. Their callbacks parse JSON with fastjson
 * and write into the bound views. The cached replies (statusBean, bean,
 * mResponseUserCreditScoreInfo) later steer navigation in onViewClicked. ButterKnife must bind the
 * views in onCreateView before any of this runs, and the host can trigger a reload or a status
 * refresh through dataChang.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mitavik.weichuxing.AuthorizeCompleteActivity;
import com.mitavik.weichuxing.AuthorizeStartActivity;
import com.mitavik.weichuxing.AuthorizeVerifyActivity;
import com.mitavik.weichuxing.BigCustomerActivity;
import com.mitavik.weichuxing.CarViolationAvtivity;
import com.mitavik.weichuxing.CarbonIntegralActivity;
import com.mitavik.weichuxing.ChangeUserInfoActivity;
import com.mitavik.weichuxing.CompanyUserActivity;
import com.mitavik.weichuxing.CreditScoreMainActivity;
import com.mitavik.weichuxing.FeedbackActivity;
import com.mitavik.weichuxing.LoginActivity;
import com.mitavik.weichuxing.MyOrderActivity;
import com.mitavik.weichuxing.MyShareActivity;
import com.mitavik.weichuxing.MyWalletActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.SettingActivity;
import com.mitavik.weichuxing.ShowURLGetActivity;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MainActivityInterFace;
import com.mitavik.weichuxing.request.bean.RequestGetBigCustomerInviteInfo;
import com.mitavik.weichuxing.request.bean.RequestGetUserInfo;
import com.mitavik.weichuxing.request.bean.RequestGetUserInformationStatus;
import com.mitavik.weichuxing.request.bean.RequestUserCreditScoreInfo;
import com.mitavik.weichuxing.response.bean.ResponseBigCustomerInviteInfo;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.response.bean.ResponseUserCreditScoreInfo;
import com.mitavik.weichuxing.response.bean.UserInformationStatusBean;
import com.mitavik.weichuxing.tools.Log;

/**
 * BaseFragment supplies promptDialog, the lazy-load flags and dataChang, which are used below. The
 * bound fields are filled by the generated view binder and cleared in onDestroyView.
 */
public class MainLeftFragment extends BaseFragment {
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.iv_headimg)
    ImageView ivHeadimg;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_credit_score)
    TextView tvCreditScore;
    @Bind(R.id.cl_top)
    ConstraintLayout clTop;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.tv_mywallet)
    TextView tvMywallet;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.tv_qiye_status)
    TextView tvQiyeStatus;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.tv_tuijian)
    TextView tvTuijian;
    @Bind(R.id.tv_feedback)
    TextView tvFeedback;
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Shared by every navigation path. Each click or callback overwrites it just before
     * startActivity, so it carries nothing from one tap to the next.
     */
    Intent intent;

    private static final String TAG = MainLeftFragment.class.getSimpleName();
    @Bind(R.id.v_fengexian)
    View vFengexian;
    @Bind(R.id.tv_qiehuan)
    TextView tvQiehuan;
    @Bind(R.id.ll_qiye_status)
    LinearLayout llQiyeStatus;
    @Bind(R.id.tv_carbon_value)
    TextView tvCarbonValue;
    @Bind(R.id.ll_carbon)
    LinearLayout llCarbon;
    @Bind(R.id.tv_gen_value)
    TextView tvGenValue;
    @Bind(R.id.ll_gen)
    LinearLayout llGen;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;

    /**
     * Set by the host and may stay null. In that case the mode switch only changes its own label.
     */
    private MainActivityInterFace mainActivityInterFace;

    public void setMainActivityInterFace(MainActivityInterFace mainActivityInterFace) {
        this.mainActivityInterFace = mainActivityInterFace;
    }

    /**
     * Tracks which label the mode switch shows. initData resets it to false together with the
     * label.
     */
    private boolean isQiye = false;
    /**
     * Starts as an empty bean, so it is never null. initData seeds its status from the cached
     * user, and both status requests replace it with the server's reply.
     */
    private UserInformationStatusBean statusBean = new UserInformationStatusBean();


    /**
     * Null until the credit request first succeeds. While it is null, tapping the name or the
     * score text fetches it again instead of opening the score screen.
     */
    private ResponseUserCreditScoreInfo mResponseUserCreditScoreInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mainleft, null);
        ButterKnife.bind(this, view);
        if (isSuppertLazyLoad) {
            if (isVisible == true) {
                initData();
            }
        } else {
            initData();
        }

        return view;
    }

    //更换状态显示  (未登陆，已提交认证，未通过认证，已经认证待审核)

    @Override
    public void initData() {
        // Resetting the mode switch first means every reload shows the personal-mode label with
        // isQiye false, whatever was toggled before. Callers are onCreateView, setData and the
        // host, and all view writes here assume the fields are bound.
        isQiye = false;
        tvQiehuan.setText("切换企业用车");
        // The cached user decides the branch: non-null means signed in. Inside this branch the
        // local bean shadows the field bean, which holds the company-invite reply.
        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
        if (bean != null) {//登陆状态
            //用户昵称优先级大于手机号
            tvCreditScore.setVisibility(View.VISIBLE);
            if (bean.user_nickname != null && !"".equals(bean.user_nickname)) {
                tvPhone.setText(bean.user_nickname);
            } else {
                String pho = "";
                pho += bean.user_phone;
                // Keeps characters 0 to 2 and 7 to 10 around four stars; for example, 13812345678
                // becomes 138****5678. The phone string must have at least 11 characters.
                pho = pho.substring(0, 3) + "****" + pho.substring(7, 11);
                tvPhone.setText("" + pho);
            }


            // A value of 0 hides the mode switch and its divider, and any other value shows both.
            if (bean.is_big_customer_user == 0) {//不是企业用户
                tvQiehuan.setVisibility(View.GONE);
                vFengexian.setVisibility(View.GONE);
            } else {//是企业用户
                vFengexian.setVisibility(View.VISIBLE);
                tvQiehuan.setVisibility(View.VISIBLE);
            }

            // Seeds the cached status so it has a value before any status reply arrives. A stored
            // 1 is written back by both status requests once the server reports verification, so
            // later loads skip the request and show the verified label directly.
            statusBean.user_information_status = bean.check_data_status;
            if (bean.check_data_status != 1) {
                getUserInformationStatusRequest();
            } else {
                tvStatus.setText("已认证");
            }

            // Passing false refreshes only the invite label and the cached reply, without opening
            // a screen.
            get_big_customer_invite_info(false);

            // These two requests run alongside the ones above. Their replies fill the name, the
            // carbon and green-energy values, and the credit score independently.
            getUserInfo();

            getUserCreditScoreInfo();
        } else {
            // Both status labels turn gray, and the credit score, mode switch and divider are
            // hidden. The name and value texts are not touched in this branch.
            tvStatus.setText("未登录");
            tvQiyeStatus.setText("未登录");
            tvCreditScore.setVisibility(View.GONE);
            tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_more_text_color));
            tvQiyeStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_more_text_color));
            tvQiehuan.setVisibility(View.GONE);
            vFengexian.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // While signed in, the name and counters are fetched again on every resume. On first
        // display this repeats the getUserInfo call made by initData.
        if (MyAppcation.getMyAppcation().getUserBean() != null) {
            getUserInfo();
        }
    }

    /**
     * 获取信用积分信息
     */
    private void getUserCreditScoreInfo() {
        // Caches the parsed reply for the click handler and shows its score. On error only the
        // label changes, and any earlier cached reply is kept, so a failed refresh still leaves an
        // older score available for navigation.
        RequestUserCreditScoreInfo requestBean = new RequestUserCreditScoreInfo();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                mResponseUserCreditScoreInfo = JSON.parseObject(response, ResponseUserCreditScoreInfo.class);
                tvCreditScore.setText("信用积分  " + mResponseUserCreditScoreInfo.getCredit_score());
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError volleyError) {
                tvCreditScore.setText("信用积分  获取中");
            }
        });
    }

    /**
     * 获取环保积分，绿色能量
     */
    private void getUserInfo() {
        // TextUtils.isEmpty also treats null as empty, then the same masked-phone rule as in
        // initData applies. c_integral and gen are concatenated with an empty string, so whatever
        // their type they are shown as text.
        RequestGetUserInfo requestBean = new RequestGetUserInfo();
        // Every request that shows promptDialog dismisses it first in both its success and error
        // callbacks.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseUserBean base = JSON.parseObject(response, ResponseUserBean.class);
                if (TextUtils.isEmpty(base.user_nickname)) {
                    String pho = "";
                    pho += base.user_phone;
                    pho = pho.substring(0, 3) + "****" + pho.substring(7, 11);
                    tvPhone.setText("" + pho);
                } else {
                    tvPhone.setText(base.user_nickname);
                }
                tvCarbonValue.setText("" + base.c_integral);
                tvGenValue.setText("" + base.gen);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError volleyError) {
                promptDialog.dismiss();
            }
        });

    }

    /**
     * Maps the server's verification code to the status label: -1 and 0 in orange, 1 and 2 in
     * gray, and any other code leaves the label as it was. Only code 1 saves check_data_status 1
     * into the cached user, so the next initData skips this request. It is called from initData
     * and dataChang type 2, and it never navigates.
     */
    private void getUserInformationStatusRequest() {
        //当前个人信息状态
        RequestGetUserInformationStatus requestBean = new RequestGetUserInformationStatus();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                statusBean = JSON.parseObject(response, UserInformationStatusBean.class);
                //-1 未认证或未保存 0 未通过认证,1通过认证，2待审核
                switch (statusBean.user_information_status) {
                    case -1:
                        tvStatus.setText("待认证");
                        tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange_text_color));
                        break;
                    case 0:
                        tvStatus.setText("未通过");
                        tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange_text_color));
                        break;
                    case 1:
                        tvStatus.setText("已认证");
                        tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_more_text_color));
                        // The cached user is read again here instead of reusing the one from
                        // initData, so the save lands on whatever user is cached now.
                        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
                        bean.check_data_status = 1;
                        MyAppcation.getMyAppcation().saveUserBean(bean);
                        break;
                    case 2:
                        tvStatus.setText("待审核");
                        tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_more_text_color));
                        break;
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
     * Fetches the company-invite info, caches it in the field bean for the click handler and sets
     * the company label. A join_big_customer of -1 shows the invite text in orange, and any other
     * value clears the label. isIntent is true only when called from onViewClicked, and it also
     * opens the next screen.
     */
    public void get_big_customer_invite_info(final boolean isIntent) {
        //请求大客户邀请信息接口
        promptDialog.show();
        RequestGetBigCustomerInviteInfo requestGetBigCustomerInviteInfo = new RequestGetBigCustomerInviteInfo();
        MyAppcation.getMyAppcation().getPostData(this, requestGetBigCustomerInviteInfo, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                bean = JSON.parseObject(response, ResponseBigCustomerInviteInfo.class);
                if (bean.join_big_customer == -1) {
                    tvQiyeStatus.setText("新的邀请!");
                    tvQiyeStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange_text_color));
                } else {
                    tvQiyeStatus.setText("");
                }

                // The fresh reply goes to BigCustomerActivity as extra bean, which requires the
                // response type to be Serializable or Parcelable.
                if (isIntent) {
                    //第一次进入页面时不需要跳转
                    intent = new Intent(MyAppcation.getMyAppcation(), BigCustomerActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }

            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError volleyError) {
                promptDialog.dismiss();
                // With isIntent true, onViewClicked has set userbean to a non-null user just
                // before this call. On failure the screen is chosen from the cached flag: non-zero
                // opens BigCustomerActivity with no extras, and zero opens CompanyUserActivity.
                if (isIntent) {
                    if (userbean.is_big_customer_user != 0) {//是企业用户
                        intent = new Intent(MyAppcation.getMyAppcation(), BigCustomerActivity.class);
                    } else {
                        intent = new Intent(MyAppcation.getMyAppcation(), CompanyUserActivity.class);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Makes the same status request and label update as getUserInformationStatusRequest, but each
     * known code also opens a screen. Codes -1 and 0 open AuthorizeStartActivity with extra bean;
     * 1 saves the verified flag and opens AuthorizeCompleteActivity with extra statusBean; 2 opens
     * AuthorizeVerifyActivity with no extra. Any other code changes nothing and opens nothing.
     */
    private void startIntentToActivity() {
        //获取个人信息状态 ----------用来判断下一个界面是哪一个界面
        RequestGetUserInformationStatus requestBean = new RequestGetUserInformationStatus();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                statusBean = JSON.parseObject(response, UserInformationStatusBean.class);
                //-1 未认证或未保存 0 未通过认证,1通过认证，2待审核
                switch (statusBean.user_information_status) {
                    case -1:
                        tvStatus.setText("待认证");
                        tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange_text_color));
                        intent = new Intent(MyAppcation.getMyAppcation(), AuthorizeStartActivity.class);
                        Log.d(TAG, "" + statusBean.fastTrackIsOpen);
                        intent.putExtra("bean", statusBean);
                        startActivity(intent);
                        break;
                    case 0:
                        tvStatus.setText("未通过");
                        tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange_text_color));
                        intent = new Intent(MyAppcation.getMyAppcation(), AuthorizeStartActivity.class);
                        intent.putExtra("bean", statusBean);
                        startActivity(intent);
                        break;
                    case 1:
                        //更新认证状态
                        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
                        bean.check_data_status = 1;
                        MyAppcation.getMyAppcation().saveUserBean(bean);
                        tvStatus.setText("已认证");
                        tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_more_text_color));
                        intent = new Intent(MyAppcation.getMyAppcation(), AuthorizeCompleteActivity.class);
                        intent.putExtra("statusBean", statusBean);
                        startActivity(intent);
                        break;
                    case 2:
                        tvStatus.setText("待审核");
                        tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_more_text_color));
                        intent = new Intent(MyAppcation.getMyAppcation(), AuthorizeVerifyActivity.class);
                        startActivity(intent);
                        break;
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
     * tvStatus is null before ButterKnife.bind and after unbind, so this reloads only while the
     * views are bound and otherwise does nothing.
     */
    public void setData() {
        if (tvStatus != null) {
            initData();
        }
    }

    ResponseUserBean userbean;
    private ResponseBigCustomerInviteInfo bean;

    /**
     * Type 0 reloads everything through setData, type 2 refreshes only the verification status,
     * and other types do nothing here. The base-class result is returned in every case.
     */
    @Override
    public Object dataChang(int type, Object passData) {
        switch (type) {
            case 0:
                setData();
                break;
            case 2:
                getUserInformationStatusRequest();
                break;
            default:
                break;
        }
        return super.dataChang(type, passData);
    }

    /**
     * Unbinding after the base teardown sets the view fields to null through the generated binder.
     * setData relies on this to see tvStatus as null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * One handler for all fifteen clickable ids. It reads the cached user again on every tap, so
     * once no user is cached, any tap goes to login. The userbean field set here is also what the
     * invite error callback reads.
     */
    @OnClick({R.id.tv_credit_score, R.id.tv_setting, R.id.iv_headimg, R.id.tv_order, R.id.tv_mywallet, R.id.tv_tuijian,
            R.id.tv_feedback, R.id.tv_phone, R.id.tv_invoice, R.id.tv_qiehuan, R.id.ll_carbon, R.id.ll_gen,
            R.id.tv_owner_function, R.id.ll_status, R.id.ll_qiye_status})
    public void onViewClicked(View view) {
        userbean = MyAppcation.getMyAppcation().getUserBean();
        if (userbean != null) {
            switch (view.getId()) {
                case R.id.iv_headimg:
                    //完善个人信息
                    intent = new Intent(MyAppcation.getMyAppcation(), ChangeUserInfoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_order:
                    //我的订单
                    intent = new Intent(MyAppcation.getMyAppcation(), MyOrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_mywallet:
                    //我的钱包
                    intent = new Intent(MyAppcation.getMyAppcation(), MyWalletActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_setting:
                    intent = new Intent(MyAppcation.getMyAppcation(), SettingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_status:
                    //自己用车状态
                    startIntentToActivity();
                    break;
                case R.id.ll_qiye_status:
                    //企业用车状态
                    if (bean != null) {
                        if (bean.join_big_customer == 0) {
                            intent = new Intent(MyAppcation.getMyAppcation(), CompanyUserActivity.class);
                            startActivity(intent);
                        } else if (bean.join_big_customer == -1) {
                            get_big_customer_invite_info(true);
                        } else {
                            intent = new Intent(MyAppcation.getMyAppcation(), BigCustomerActivity.class);
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    } else {
                        get_big_customer_invite_info(true);
                    }


                    break;
                case R.id.tv_tuijian:
                    //我要推荐
                    intent = new Intent(MyAppcation.getMyAppcation(), MyShareActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_phone:
                case R.id.tv_credit_score:
                    //跳到信用积分主界面
                    //信用积分
                    if (mResponseUserCreditScoreInfo != null) {
                        intent = new Intent(MyAppcation.getMyAppcation(), CreditScoreMainActivity.class);
                        intent.putExtra("mResponseUserCreditScoreInfo", mResponseUserCreditScoreInfo);
                        startActivity(intent);
                    } else {
                        getUserCreditScoreInfo();
                    }
                    break;
                case R.id.tv_feedback:
                    //投诉建议
                    intent = new Intent(MyAppcation.getMyAppcation(), FeedbackActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_qiehuan:
                    //切换用车
                    isQiye = !isQiye;
                    if (isQiye) {
                        tvQiehuan.setText("切换个人用车");
                    } else {
                        tvQiehuan.setText("切换企业用车");
                    }

                    if (mainActivityInterFace != null) {
                        mainActivityInterFace.changBigCustomerAndCommom();
                    }

                    break;
                case R.id.tv_invoice:
                    //违章查询
                    intent = new Intent(MyAppcation.getMyAppcation(), CarViolationAvtivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_carbon:
                    //碳积分计算规则
                    intent = new Intent(MyAppcation.getMyAppcation(), CarbonIntegralActivity.class);
                    intent.putExtra("c_integral", "");
                    startActivity(intent);
                    break;
                case R.id.ll_gen:
                    //绿色能量计算规则
                    intent = new Intent(MyAppcation.getMyAppcation(), CarbonIntegralActivity.class);
                    intent.putExtra("c_integral", "");
                    intent.putExtra("is_gen_go", true);
                    startActivity(intent);
                    break;
                case R.id.tv_owner_function:
                    //车主功能
                    String url = Constants.CHE_ZHU_RLUE + "/?uid=" + userbean.user_id + "&token=" + userbean.token;
                    intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "车主功能");
                    intent.putExtra("go_back_wab", true);
                    startActivity(intent);
                    break;

            }
        } else {
            //未登陆去登陆界面
            intent = new Intent(MyAppcation.getMyAppcation(), LoginActivity.class);
            // With no cached user, every id, including the mode switch, ends up here, so no panel
            // action runs while signed out.
            startActivity(intent);
        }
    }
}
