/*
 * First step of a password reset: the user enters a phone number, asks for an SMS code, then
 * enters the code and moves on. onCreateView binds the views and, unless lazy loading defers it,
 * calls initData, which builds a 60-second countdown that drives the get-code label. onClick
 * checks the input. The get-code branch posts a RequestSendSms and starts the countdown only after
 * a response arrives. The next branch passes the phone and code to the listener set through setIn.
 * onDestroyView cancels the countdown before unbinding the views.
 */
package com.mitavik.weichuxing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.ClearEditText;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.ForGetPasswordInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestSendSms;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.TimeUtil;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 重置密码  1
 */

public class ForGetPasswordFragment1 extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_getyanzhengma)
    TextView tvGetyanzhengma;
    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.et_yanzhengma)
    ClearEditText etYanzhengma;
    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * Created in initData, started only after a send request succeeds, and cancelled when it
     * finishes or when the view is destroyed.
     */
    private TimeUtil task;
    /**
     * Receives the phone and code when next passes validation; if it is null, next does nothing
     * more.
     */
    private ForGetPasswordInterFace in;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_forgetpassword1, null);
        ButterKnife.bind(this, view);
        if (isSuppertLazyLoad) {
            //判断该fragment是否可见
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        return view;
    }

    public void setIn(ForGetPasswordInterFace in) {
        this.in = in;
    }

    @Override
    public void initData() {
        tvGetyanzhengma.setClickable(true);
        // A total of 60 * 1000 ms with a 1000 ms tick. At 42,300 ms left the label reads 42秒,
        // because integer division truncates.
        task = new TimeUtil(60 * 1000, 1000);   //设置倒计时总时长和时间间隔
        TimeUtil.TimeListener listener = new TimeUtil.TimeListener() {

            @Override
            public void timeOnTick(long millisUntilFinished) {
                tvGetyanzhengma.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void timeFinish() {
                // Re-enables the label so another code can be requested; the background swap
                // undoes the disabled look set when the code was sent.
                tvGetyanzhengma.setClickable(true);
                tvGetyanzhengma.setText("重新验证码");
                tvGetyanzhengma.setBackgroundResource(R.drawable.onclickbackground1);
                task.cancel();      //关闭倒计时任务
            }
        };
        task.setTimeListener(listener);
    }
    @OnClick({R.id.tv_next, R.id.tv_getyanzhengma})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Next needs a phone that passes StringTools.isPhone and a code accepted by
                // StringTools.isLength with 4. The first check that fails shows its message and
                // returns.
                if (!StringTools.isPhone(etPhone.getText().toString())) {
                    Tools.showMessage("请输入正确的手机号码");
                    return;

                }
                if (!StringTools.isLength(etYanzhengma.getText().toString(), 4)) {
                    Tools.showMessage("手机验证码为4到6位");
                    return;
                }
                if (in!=null){
                    in.getData(etPhone.getText().toString(),etYanzhengma.getText().toString());
                }
                break;
            case R.id.tv_getyanzhengma:
                // A code is requested only for a phone that passes the check; type is fixed at 2
                // for this screen.
                if (StringTools.isPhone(etPhone.getText().toString())) {
                    RequestSendSms requestBean = new RequestSendSms();
                    requestBean.phone = etPhone.getText().toString();
                    requestBean.type = 2;
                    // The dialog is dismissed in both the response and the error callback, so it
                    // closes however the request ends.
                    promptDialog.show();
                    MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
                        @Override
                        public void onResponse(String str) {
                            promptDialog.dismiss();
                            // The response can arrive after onDestroyView has unbound the views
                            // and left this field null; returning then keeps a dead view from
                            // being touched.
                            if (tvGetyanzhengma == null) {
                                return;
                            }
                            // Clicks stay disabled until timeFinish, so no second code can be
                            // requested during the countdown.
                            tvGetyanzhengma.setClickable(false);
                            tvGetyanzhengma.setBackgroundResource(R.drawable.myborder4);
                            // The countdown must already exist, so initData has to have run before
                            // a send response arrives.
                            task.start();
                        }
                    }, new DisssmissInterFace() {
                        @Override
                        public void putError(VolleyError str) {
                            promptDialog.dismiss();
                        }
                    });

                } else {
                    Tools.showMessage("请输入正确的手机号码");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (task!=null){
            // Cancelling stops further ticks from writing to a label whose view is gone.
            task.cancel();
        }
        ButterKnife.unbind(this);
    }
}
