/*
 * Settings screen whose rows mostly open another screen by building an Intent for a target
 * activity and starting it. ShowURLGetActivity is reused for two rows with different url and title
 * extras. The exit button asks for confirmation through TipDialog and then calls logoutRequest.
 * That method posts a logout request and, on success, clears the stored user and restarts
 * MainActivity in a fresh task.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.myinterface.DisssmissInterFace;
import com.mitavik.weichuxing.myinterface.GetDataInterFace;
import com.mitavik.weichuxing.myinterface.MyDialogButton;
import com.mitavik.weichuxing.request.bean.RequestLogout;
import com.mitavik.weichuxing.tools.Tools;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        setMyTitle("设置");
    }

    @Override
    public void initEvent() {

    }

    /**
     * The ids listed here must match the cases in the switch; a listed id without a case does
     * nothing when clicked.
     */
    @OnClick({R.id.cl_comment, R.id.cl_invoice, R.id.cl_login, R.id.cl_find, R.id.cl_wenti,
            R.id.cl_falv, R.id.cl_jianyi, R.id.cl_about, R.id.cl_car_violation, R.id.cl_car_guide, R.id.tv_exit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_car_violation:
                // Every Intent in this switch is built against the application context from
                // MyAppcation rather than this activity.
                intent = new Intent(MyAppcation.getMyAppcation(), CarViolationAvtivity.class);
                startActivity(intent);
                break;
            case R.id.cl_comment:
                Tools.startPinjia();
                break;
            case R.id.cl_login:
                intent = new Intent(MyAppcation.getMyAppcation(), UpPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_find:
                intent = new Intent(MyAppcation.getMyAppcation(), SettingPingActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_wenti:
                intent = new Intent(MyAppcation.getMyAppcation(), QuestionListActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_falv:
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("url", Constants.USER_AGREEMENT);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.cl_car_guide:
                intent = new Intent(MyAppcation.getMyAppcation(), ShowURLGetActivity.class);
                intent.putExtra("url", Constants.CAR_GUIDE_URL);
                // Only the car guide passes go_back_wab as true; the agreement row omits that
                // extra.
                intent.putExtra("go_back_wab", true);
                intent.putExtra("title", "车辆指引");
                startActivity(intent);
                break;
            case R.id.cl_jianyi:
                intent = new Intent(MyAppcation.getMyAppcation(), AppFeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_about:
                intent = new Intent(MyAppcation.getMyAppcation(), AboutOurSelfActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exit:
                // The dialog callback ignores flag and str and logs out whenever it is invoked.
                TipDialog tipDialog = new TipDialog(this, "温馨提示", "您确定退出登录吗?", new MyDialogButton() {
                    @Override
                    public void setTitle(int flag, String str) {
                        logoutRequest();
                    }
                });
                tipDialog.show();
                break;
            case R.id.cl_invoice:
                intent = new Intent(MyAppcation.getMyAppcation(), SeclectToInvoiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the progress dialog before posting and dismisses it in both callbacks. On error
     * nothing else happens, so the stored user is kept and the screen stays open.
     */
    public void logoutRequest() {
        RequestLogout requestBean = new RequestLogout();
        promptDialog.show();
        MyAppcation.getMyAppcation().getPostData(this, requestBean, new GetDataInterFace<String>() {
            @Override
            public void onResponse(String response) {
                promptDialog.dismiss();
                // The stored user is cleared before MainActivity is started in the new task.
                MyAppcation.getMyAppcation().clearUserBean();
                intent = new Intent(MyAppcation.getMyAppcation(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);// 重建目的activity所在的栈，先清除所有该栈中所有activity，然后在重新创建
                startActivity(intent);
            }
        }, new DisssmissInterFace() {
            @Override
            public void putError(VolleyError error) {
                promptDialog.dismiss();
            }
        });
    }
}
