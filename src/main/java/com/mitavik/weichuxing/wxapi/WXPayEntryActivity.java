/*
 * Receives WeChat's payment result through the SDK. onCreate and onNewIntent pass the incoming
 * Intent to handleIntent, which calls onResp; onResp reports the outcome and closes the screen,
 * and a successful payment is handed to PayUitl.afterPayMoney.
 */
package com.mitavik.weichuxing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.tools.PayUitl;
import com.mitavik.weichuxing.tools.Tools;

/**
 * 微信支付结果回调 (WeChat opens this class by its fixed name). Only errCode 0 counts as paid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set by the paying screen before it calls WeChat; PayUitl.afterPayMoney switches on it to
     * tell which screens to refresh.
     */
    public static int currentStatus;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, CodeConstant.APPID);
        // When the Intent is not a WeChat callback, nothing will call onResp, so the screen closes
        // itself here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when this instance is reused for a later callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                PayUitl.getInstence().afterPayMoney();
            } else if (resp.errCode == -2) {
                Tools.showMessage("支付已取消");
            } else {
                Tools.showMessage("支付失败");
            }
        }
        // finish runs for every response, including ones that are not payment results.
        finish();
    }
}
