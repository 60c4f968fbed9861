/*
 * Second step of a password reset: the user types a new password twice and submits it with the
 * phone and code handed in through setPhone and setYanzhengma. A Saripaar Validator built in
 * onCreateView checks the annotated first field when next is tapped. Success leads to length and
 * match checks, then a RequestResetUserPassword post whose response finishes the host activity.
 * Failure shows the message of the first failed rule.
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
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mitavik.weichuxing.R;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseFragment;
import com.mitavik.weichuxing.customview.ClearEditText;
import com.mitavik.weichuxing.myannotation.MyPassword;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestResetUserPassword;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

import java.util.List;

/**
 * 重置密码   2
 */

public class ForGetPasswordFragment2 extends BaseFragment implements View.OnClickListener, Validator.ValidationListener{

    /**
     * Rules run in sequence order: not empty, then 6 to 16 characters, then the custom MyPassword
     * rule. etPassword2 carries no rules and is only compared in onValidationSucceeded.
     */
    @Bind(R.id.et_password1)
    @MyPassword(sequence = 3)
    @NotEmpty(sequence = 1,message = "密码不能为空")
    @Length(min = 6,max = 16,sequence = 2,message = "密码输入为6到16位")
    @Order(2)
    ClearEditText etPassword1;
    @Bind(R.id.et_password2)
    ClearEditText etPassword2;
    @Bind(R.id.tv_Next)
    TextView tvNext;


    private Validator validator;
    /**
     * phone and the code below are sent unchanged in the reset request, so both should be set
     * before the user submits.
     */
    private String phone ;
    private String yanzhengma;

    public String getYanzhengma() {
        return yanzhengma;
    }

    public void setYanzhengma(String yanzhengma) {
        this.yanzhengma = yanzhengma;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_forgetpassword2, null);
        ButterKnife.bind(this, view);
        if (isSuppertLazyLoad) {
            //判断该fragment是否可见
            if (isVisible) {
                initData();
            }
        } else {
            initData();
        }
        // The custom annotation must be registered before a Validator is created, so that the
        // MyPassword rule on etPassword1 is recognized.
        Validator.registerAnnotation(MyPassword.class);
        validator = new Validator(this);
        // IMMEDIATE mode stops at the first failing rule, so onValidationFailed reports the
        // earliest failure in sequence order.
        validator.setValidationMode( Validator.Mode.IMMEDIATE );
        validator.setValidationListener(this);
        return view;
    }

    @Override
    public void initData() {


    }
    @OnClick(R.id.tv_Next)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Next:
                // The result arrives through onValidationSucceeded or onValidationFailed, because
                // this fragment is the listener.
                validator.validate();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }


    @Override
    public void onValidationSucceeded() {
        if (!StringTools.isLength(etPassword1.getText().toString(), 6)) {
            Tools.showMessage("密码至少为6位");
            return;

        }
        // equals is case-sensitive and compares the untrimmed text, so a trailing space in one
        // field makes the two passwords differ.
        if (!etPassword1.getText().toString().equals(etPassword2.getText().toString())) {
            Tools.showMessage("两次输入密码不同");
            return;

        }
        RequestResetUserPassword requestBean = new RequestResetUserPassword();
        requestBean.phone = phone;
        requestBean.code = yanzhengma;
        // The password is sent through Des4.encode rather than as typed; the phone and code go
        // unchanged.
        requestBean.password = Des4.encode(etPassword1.getText().toString());
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(getActivity(), requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String str) {
                // On success the host activity closes, which ends the reset flow; the error
                // callback only hides the dialog, so the user can try again.
                getActivity().finish();
                promptDialog.dismiss();

            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError str) {
                promptDialog.dismiss();
            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first rule of the first error is shown. For an empty field that is the NotEmpty
        // message, not the length one.
        Rule rule = errors.get(0).getFailedRules().get(0);
        String message = rule.getMessage(getActivity());
        Tools.showMessage(message);
    }

}
