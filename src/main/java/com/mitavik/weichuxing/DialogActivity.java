/*
 * Hosts a push-notification tip dialog built from the JpushNotifactionResponse passed as the
 * "bean" extra. Confirming opens JpushDetailsActivity with the bean's messageId and then finishes.
 * Cancelling only finishes, so the activity lasts only as long as the dialog.
 */
package com.mitavik.weichuxing;

import android.content.Intent;
import android.os.Bundle;

import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.dialog.JpushTipDialog;

/**
 * @class describe 极光推送对话框
 */

public class DialogActivity extends BaseActivity {

    com.mitavik.weichuxing.response.bean.JpushNotifactionResponse bean;

    JpushTipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        bean = getIntent().getParcelableExtra("bean");


        // The dialog uses this activity as its context, so it has to be dismissed before the
        // activity's window goes away, which onDestroy and onBackPressed both do.
        tipDialog = new JpushTipDialog(DialogActivity.this, bean);

        tipDialog.setmJpushDialogOnclick(new JpushTipDialog.JpushDialogOnclick() {
            @Override
            public void go(JpushTipDialog.Data data) {
                intent = new Intent(getApplicationContext(), JpushDetailsActivity.class);
                intent.putExtra("id", bean.messageId);
                startActivity(intent);
                finish();
            }

            @Override
            public void cacle() {
                finish();
            }
        });
        tipDialog.show();
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        finish();
    }


}
