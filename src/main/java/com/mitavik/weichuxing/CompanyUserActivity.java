/*
 * Submits the user's request to become an enterprise customer and shows the last name submitted.
 * initData reads that name from SharedPreferences under a key made from "info" and the user id,
 * and shows it with the name in red. The submit button validates the text and posts
 * RequestApplyBigCustomer. On success, the response callback stores the trimmed text under the
 * same key and updates the message. dataChang closes the screen when it receives type 1.
 */
package com.mitavik.weichuxing;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestApplyBigCustomer;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 企业用车
 */

public class CompanyUserActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageView back;
    private EditText text;
    private TextView info;
    private RequestApplyBigCustomer requestBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyuser);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        text = (EditText) findViewById(R.id.text);
        info = (TextView) findViewById(R.id.info);
    }

    @Override
    public Object dataChang(int type, Object o) {
        switch (type) {
            case 1:
                finish();
                break;
        }
        return super.dataChang(type, o);
    }

    @Override
    public void initData() {
        title.setText("企业用车");
        requestBean = new RequestApplyBigCustomer();
        // The key includes the user id, so each account sees only its own last submission.
        String s = Helper_SharedPreferences.getStrSp("info" + MyAppcation.getMyAppcation().getUid());
        if (s != null) {
            String str = "您申请的" + s + "已提交" + "\n请等待客服人员与您联系";
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            // The span starts at 4, the length of the prefix "您申请的", and runs for s.length()
            // characters, so only the name is red. Example: with s "ABC", characters 4 to 6 are
            // colored.
            style.setSpan(new ForegroundColorSpan(Color.RED), 4, 4 + s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            info.setText(style);
        }
    }

    @Override
    public void initEvent() {
        back.setOnClickListener(this);
        findViewById(R.id.shenqing).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shenqing:
                // Rejects empty input and any input that StringTools.stringFilter would change.
                // Input passes only if the filter returns it unchanged.
                if ("".equals(text.getText().toString()) || !StringTools.stringFilter(text.getText().toString()).equals(text.getText().toString())) {
                    Tools.showMessage("不能输入非法字符！");
                    break;
                }
                if (requestBean == null) {
                    requestBean = new RequestApplyBigCustomer();
                }

                requestBean.big_customer_name = text.getText().toString();
                applyBigCustomer();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void applyBigCustomer() {
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(
                this,
                requestBean,
                new GetDataInterFace<String>() {
                    @Override
                    public void onResponse(String s) {
                        promptDialog.dismiss();

                        // The text is read again when the reply arrives and is trimmed only here.
                        // The stored name therefore reflects the box at response time, while the
                        // request carried the untrimmed text from submit time.
                        String str = text.getText().toString().trim();
                        Helper_SharedPreferences.setStrSp("info" + MyAppcation.getMyAppcation().getUid(), str);
                        String strText = "您申请的" + str + "已提交" + "\n请等待客服人员与您联系";
                        SpannableStringBuilder style = new SpannableStringBuilder(strText);
                        style.setSpan(new ForegroundColorSpan(Color.RED), 4, 4 + str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        info.setText(style);
                    }
                }, new DisssmissInterFace() {
                    @Override
                    public void putError(VolleyError error) {
                        promptDialog.dismiss();
                    }
                }
        );
    }
}
