/*
 * Checks the prepaid card number and password typed by the user. When both are present, it posts
 * them as a RequestRecharge under the prompt dialog. On success it shows 充值成功 and closes the
 * screen. On an error it only dismisses the dialog, leaving both fields filled for another try.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestRecharge;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 储值卡充值: card number and password go to user-money/recharge. MyWalletActivity reloads the
 * balance when it resumes.
 */
public class CZKCZActivity extends BaseActivity implements View.OnClickListener {

    private EditText etCardNumber;
    private EditText etCardPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_czkcz);
    }

    @Override
    public void initView() {
        etCardNumber = (EditText) findViewById(R.id.et_card_number);
        etCardPassword = (EditText) findViewById(R.id.et_card_password);
    }

    @Override
    public void initData() {
        setMyTitle("储值卡充值");
    }

    @Override
    public void initEvent() {
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both inputs are trimmed, so input of only spaces counts as empty and triggers the
        // prompts below.
        String number = etCardNumber.getText().toString().trim();
        String password = etCardPassword.getText().toString().trim();
        // The number is checked before the password, so with both fields empty only the card
        // number prompt appears.
        if (TextUtils.isEmpty(number)) {
            Tools.showMessage("请输入储值卡卡号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Tools.showMessage("请输入储值卡密码");
            return;
        }
        RequestRecharge requestBean = new RequestRecharge();
        requestBean.prepaid_card_number = number;
        requestBean.prepaid_card_password = password;
        // Shown before the post; each of the two callbacks dismisses it.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                // The reply body is not parsed: any success callback counts as a completed
                // recharge.
                promptDialog.dismiss();
                Tools.showMessage("充值成功");
                finish();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }
}
