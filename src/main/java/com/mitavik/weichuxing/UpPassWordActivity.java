/*
 * Lets the user change the login password. A click on the confirm view runs three checks in order:
 * the old password, then the new one, each checked with StringTools.isLength against 6, and then
 * that the two new entries match. Only when all pass does it send both passwords, encoded with
 * Des4, through MyAppcation.getPostData. The activity closes after the server reports success.
 * initView must assign the views before initEvent attaches the listener and before any click reads
 * them.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.request.bean.RequestAlterUserPassword;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.tools.Tools;

public class UpPassWordActivity extends BaseActivity implements View.OnClickListener {

    private TextView oldpassword;
    private TextView newpassword;
    private TextView newpassword1;
    private TextView queren;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uppassword);
    }

    @Override
    public void initView() {
        oldpassword = (TextView) findViewById(R.id.oldpassword);
        newpassword = (TextView) findViewById(R.id.newpassword);
        newpassword1 = (TextView) findViewById(R.id.newpassword1);
        queren = (TextView) findViewById(R.id.queren);
    }

    @Override
    public void initData() {
        setMyTitle("修改登录密码");
    }

    @Override
    public void initEvent() {
        queren.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queren:
                // Each check returns on failure, so only the first problem found is shown, and
                // nothing is sent.
                if (!StringTools.isLength(oldpassword.getText().toString(), 6)) {
                    Tools.showMessage("原密码至少为6位");
                    return;
                }
                if (!StringTools.isLength(newpassword.getText().toString(), 6)) {
                    Tools.showMessage("密码至少为6位");
                    return;
                }
                // Only the two new entries are compared with each other; the confirmation copy is
                // never sent to the server.
                if (!newpassword.getText().toString().equals(newpassword1.getText().toString())) {
                    Tools.showMessage("两次输入密码不同");
                    return;
                }
                //请求
                alter_user_passwordRequest();
                break;
        }
    }

    private void alter_user_passwordRequest() {
        RequestAlterUserPassword requestBean = new RequestAlterUserPassword();
        // Both passwords go through Des4.encode before they are put in the request bean; the plain
        // text stays only in the views.
        requestBean.old_password = Des4.encode(oldpassword.getText().toString());
        requestBean.new_password = Des4.encode(newpassword.getText().toString());
        // promptDialog comes from BaseActivity and is dismissed in both the success and the error
        // callback, so it never stays on screen after the request ends.
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                Tools.showMessage("修改成功");
                finish();
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                // On error the dialog closes but the activity stays open with the typed values, so
                // the user can correct them and tap again.
                promptDialog.dismiss();
            }
        });
    }
}
