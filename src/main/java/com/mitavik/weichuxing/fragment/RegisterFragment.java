/*
 * Registration form with phone, SMS code, password and an optional invite code. The code button
 * checks the phone number, requests an SMS and, once the server answers, locks itself behind a
 * 60-second countdown. The register button runs annotation validation; on success the code is
 * checked with the server and only then is the register request sent. A registered user is saved
 * and sent to MainActivity in a fresh task. The shared progress dialog stays up from the code
 * check until the register request ends.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mitavik.weichuxing.MainActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.ShowURLGetActivity;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.ClearEditText;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.myannotation.MyPassword;
import com.mitavik.weichuxing.myannotation.Phone;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestCheckCode;
import com.mitavik.weichuxing.request.bean.RequestRegister;
import com.mitavik.weichuxing.request.bean.RequestSendSms;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.TimeUtil;
import com.mitavik.weichuxing.tools.Tools;

import java.util.List;

/**
 * 注册 (page 1 of LoginActivity): SMS code (send-sms type 1), then check-code, then register; the
 * new account is logged in the way LoginFragment does it.
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener, Validator.ValidationListener {

    /**
     * Rules run in sequence order, so an empty phone reports the empty message before the format
     * check.
     */
    @NotEmpty(sequence = 1, message = "手机号不能为空")
    @Phone(sequence = 2)
    @Order(1)
    ClearEditText etPhone;
    @NotEmpty(sequence = 1, message = "验证码不能为空")
    @Order(2)
    ClearEditText etYanzhengma;
    @NotEmpty(sequence = 1, message = "密码不能为空")
    @Length(sequence = 2, min = 6, max = 16, message = "密码输入为6到16位")
    @MyPassword(sequence = 3)
    @Order(3)
    ClearEditText etPassword;
    /**
     * Not validated; it is sent trimmed and may be empty.
     */
    ClearEditText etInviteCode;
    TextView tvGetyanzhengma;

    private Validator validator;
    private TimeUtil task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent, so the root's XML layout parameters are not applied.
        View view = inflater.inflate(R.layout.fragment_register, null);
        etPhone = (ClearEditText) view.findViewById(R.id.et_phone);
        etYanzhengma = (ClearEditText) view.findViewById(R.id.et_yanzhengma);
        etPassword = (ClearEditText) view.findViewById(R.id.et_password);
        etInviteCode = (ClearEditText) view.findViewById(R.id.et_invite_code);
        tvGetyanzhengma = (TextView) view.findViewById(R.id.tv_getyanzhengma);
        tvGetyanzhengma.setOnClickListener(this);
        view.findViewById(R.id.bnt_register).setOnClickListener(this);
        view.findViewById(R.id.tv_agreement).setOnClickListener(this);
        // Registers the custom @Phone and @MyPassword rules so the Validator recognises them on
        // the fields.
        Validator.registerAnnotation(Phone.class);
        Validator.registerAnnotation(MyPassword.class);
        validator = new Validator(this);
        // In IMMEDIATE mode validation stops at the first failing field, taking fields in @Order
        // order.
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        validator.setValidationListener(this);
        initData();
        return view;
    }

    @Override
    public void initData() {
        // Countdown for the code button: 60 * 1000 ms with a 1000 ms step.
        task = new TimeUtil(60 * 1000, 1000);
        task.setTimeListener(new TimeUtil.TimeListener() {
            @Override
            public void timeOnTick(long millisUntilFinished) {
                // Shows whole seconds left, e.g. 42500 ms shows 42秒.
                tvGetyanzhengma.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void timeFinish() {
                // Re-enables the button that sendSms disabled.
                tvGetyanzhengma.setClickable(true);
                tvGetyanzhengma.setText("重新验证码");
                task.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getyanzhengma:
                sendSms();
                break;
            case R.id.bnt_register:
                validator.validate();
                break;
            case R.id.tv_agreement:
                // Opens the user agreement page, passing url and title as extras.
                Intent intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("url", Constants.USER_AGREEMENT);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
        }
    }

    private void sendSms() {
        // A local format check avoids sending a request for an invalid number.
        if (!StringTools.isPhone(etPhone.getText().toString())) {
            Tools.showMessage("请输入正确的手机号码");
            return;
        }
        RequestSendSms requestBean = new RequestSendSms();
        requestBean.phone = etPhone.getText().toString();
        requestBean.type = 1;
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String str) {
                promptDialog.dismiss();
                // The button is locked only after the server accepts the request, and then the
                // countdown starts.
                tvGetyanzhengma.setClickable(false);
                task.start();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // On failure the button stays usable, so the user can retry.
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        RequestCheckCode requestBean = new RequestCheckCode();
        requestBean.phone = etPhone.getText().toString();
        requestBean.code = etYanzhengma.getText().toString();
        // Stays shown through register(), whose callbacks dismiss it.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String str) {
                // Registration runs only after the server accepts the code.
                register();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    private void register() {
        RequestRegister requestBean = new RequestRegister();
        requestBean.phone = etPhone.getText().toString();
        // The password is sent through Des4.encode, not as typed.
        requestBean.password = Des4.encode(etPassword.getText().toString());
        requestBean.code = etYanzhengma.getText().toString();
        requestBean.invite_code = etInviteCode.getText().toString().trim();
        requestBean.jpush_id = MyAppcation.getMyAppcation().getJpushId();
        requestBean.phone_model = Tools.getMODEL();
        requestBean.phone_system_version = Tools.getSYSTEM_MODEL();
        requestBean.register_source = "android";
        // getDeviceId can throw, for example without the phone-state permission; the error is
        // logged and device_str stays unset.
        try {
            TelephonyManager telephonyMgr = (TelephonyManager) MyAppcation.getMyAppcation().getSystemService(Context.TELEPHONY_SERVICE);
            requestBean.device_str = telephonyMgr.getDeviceId();
        } catch (Exception e) {
            MyException.printStackTrace(e);
        }
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseUserBean bean = JSON.parseObject(response, ResponseUserBean.class);
                MyAppcation.getMyAppcation().saveUserBean(bean);
                // Remembers the phone under LoginFragment's key.
                Helper_SharedPreferences.setStrSp(LoginFragment.SAVE_PHONE, etPhone.getText().toString());
                Intent intent = new Intent(MyAppcation.getMyAppcation(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK clears the existing task, so back does not return to
                // registration.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("isFrom", 1);// 新注册用户提示实名认证
                startActivity(intent);
                // Also finishes the hosting activity.
                getActivity().finish();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Shows only the first failed rule of the first failed field.
        Rule rule = errors.get(0).getFailedRules().get(0);
        Tools.showMessage(rule.getMessage(getActivity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (task != null) {
            // Stops the countdown so its ticks no longer touch the views of a destroyed layout.
            task.cancel();
        }
    }
}
