/*
 * Login screen where the phone and password fields are checked by annotation rules through a
 * Saripaar validator, and only a form that passes is sent to the server. The phone saved after the
 * last successful login is filled in when the view is created. A successful reply is parsed into
 * the user bean and stored in the application object, and the app restarts at MainActivity on a
 * fresh task. The forgot link opens ForGetPasswordActivity.
 */
package com.mitavik.weichuxing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mitavik.weichuxing.ForGetPasswordActivity;
import com.mitavik.weichuxing.MainActivity;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.customview.ClearEditText;
import com.mitavik.weichuxing.dialog.LoadingDialog;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.myannotation.Phone;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestLogin;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.Tools;

import java.util.List;

/**
 * 登录的Fragment
 */
public class LoginFragment extends Fragment implements Validator.ValidationListener {

    /**
     * Rules run in sequence order, so an empty phone reports the not-empty message before the
     * custom Phone rule is checked; Order(1) puts this field ahead of the password.
     */
    @NotEmpty(sequence = 1, message = "手机号不能为空")
    @Order(1)
    @Phone(sequence = 2)
    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    /**
     * The password must be non-empty and then 6 to 16 characters long, so a 5-character entry
     * fails the Length rule with its message.
     */
    @NotEmpty(sequence = 1, message = "密码不能为空")
    @Length(sequence = 2, min = 6, max = 16, message = "密码输入为6到16位")
    @Order(2)
    @Bind(R.id.et_password)
    ClearEditText etPassword;
    @Bind(R.id.bnt_login)
    Button bntLogin;
    @Bind(R.id.tv_forget)
    TextView tvForget;

    private Validator validator;
    public LoadingDialog promptDialog;
    Intent intent;
    public static final String SAVE_PHONE="save_phone";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, null);
        promptDialog = new LoadingDialog(getActivity());
        ButterKnife.bind(LoginFragment.this, view);
        etPhone.setText(Helper_SharedPreferences.getStrSp(SAVE_PHONE));
        // 创建验证器
        Validator.registerAnnotation(Phone.class);
        // Phone is a custom rule, so it is registered with the Validator class just before this
        // instance is built for the fragment's annotated fields.
        validator = new Validator(LoginFragment.this);
        // 配置规则发生冲突时仅仅执行最先的那条规则
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
        // The fragment receives the outcome of validate() in onValidationSucceeded or
        // onValidationFailed.
        validator.setValidationListener(LoginFragment.this);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.bnt_login, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnt_login:
                validator.validate();
                break;
            case R.id.tv_forget:
                intent = new Intent(MyAppcation.getMyAppcation(), ForGetPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onValidationSucceeded() {

        RequestLogin requestBean = new RequestLogin();
        requestBean.jpush_id =MyAppcation.getMyAppcation().getJpushId();
        // Only the password is passed through Des4.encode; the phone is sent as typed.
        requestBean.password = Des4.encode(etPassword.getText().toString());
        requestBean.phone = etPhone .getText().toString();
        requestBean.phone_model = Tools.getMODEL();
        requestBean.phone_system_version=Tools.getSYSTEM_MODEL();

        TelephonyManager TelephonyMgr;
        // Reading the device id can throw, e.g. a SecurityException when phone-state permission is
        // missing; the exception is logged, device_str stays unset, and the login still proceeds.
        try {
            TelephonyMgr = (TelephonyManager) MyAppcation.getMyAppcation().getSystemService(MyAppcation.getMyAppcation().TELEPHONY_SERVICE);
            String szImei = TelephonyMgr.getDeviceId();
            requestBean.device_str= szImei;
        }catch (Exception e) {
            MyException.printStackTrace(e);
        }
        // Any previously stored user is cleared before the request, so a failed login leaves no
        // earlier user bean in place.
        MyAppcation.getMyAppcation().clearUserBean();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(LoginFragment.this,requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                ResponseUserBean bean = JSON.parseObject(response, ResponseUserBean.class);
                MyAppcation.getMyAppcation().saveUserBean(bean);
                intent = new Intent(MyAppcation.getMyAppcation(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes the login screen and everything under it from
                // the back stack, so Back from MainActivity does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The phone is saved only after a successful reply, so it can prefill the field on
                // the next visit.
                Helper_SharedPreferences.setStrSp(SAVE_PHONE,etPhone.getText().toString());
                startActivity(intent);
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
        // Only the first rule message of the first error is shown, e.g. the empty-phone message
        // when both fields are blank, because the phone field is ordered first.
        String message = errors.get(0).getFailedRules().get(0).getMessage(getActivity());
        Tools.showMessage(message);
    }


}
