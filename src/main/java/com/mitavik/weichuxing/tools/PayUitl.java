/*
 * Starts WeChat and Alipay payments and refreshes order screens after a payment succeeds.
 * getInstence returns one shared instance. zfb stores the caller's success callback on it, runs
 * the Alipay PayTask on a pool thread and posts the raw result string to mHandler, which parses it
 * and either calls the callback or shows a toast. genWxPay fills a PayReq from the server's signed
 * data and sends it only when WeChat is installed and new enough. afterPayMoney picks which
 * screens to notify from WXPayEntryActivity.currentStatus.
 */
package com.mitavik.weichuxing.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mitavik.weichuxing.BuyBigRedFlowerActivity;
import com.mitavik.weichuxing.LongReRentOrderActivity;
import com.mitavik.weichuxing.LongRentOrderDetailsActivity;
import com.mitavik.weichuxing.LongRentOrderPayActivity;
import com.mitavik.weichuxing.MainActivity;
import com.mitavik.weichuxing.PileOrderDetailActivity;
import com.mitavik.weichuxing.PileOrderPayActivity;
import com.mitavik.weichuxing.ShortTimeOrderPayActivity;
import com.mitavik.weichuxing.WZYJActivity;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.dialog.LoadingDialog;
import com.mitavik.weichuxing.fragment.LongRentOrderFragment;
import com.mitavik.weichuxing.fragment.PileOrderFragment;
import com.mitavik.weichuxing.fragment.ShortTimeOrderFragment;
import com.mitavik.weichuxing.http.ThreadPoolFactory;
import com.mitavik.weichuxing.myinterface.ZFBInterFace;
import com.mitavik.weichuxing.response.bean.ResponseWXpaysign;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;

public class PayUitl {
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the instance and handles results there, not on the pool thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Only status "9000" counts as success and calls the stored callback; "4000", "8000",
            // "6001" and "6002" each get the toast shown, and any other status gets a generic
            // failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                instence.zfbInterFace.success();
            } else if (TextUtils.equals(resultStatus, "4000")) {
                Toast.makeText(MyAppcation.getMyAppcation(), "订单支付失败", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(MyAppcation.getMyAppcation(), "正在处理中", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.equals(resultStatus, "6001")) {
                Toast.makeText(MyAppcation.getMyAppcation(), "支付已取消", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.equals(resultStatus, "6002")) {
                Toast.makeText(MyAppcation.getMyAppcation(), "网络连接出错", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyAppcation.getMyAppcation(), "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private static PayUitl instence;

    private PayUitl() {
    }

    /**
     * Creates the shared instance on the first call; later calls return the same object, which
     * mHandler and zfb both rely on.
     */
    public static PayUitl getInstence() {
        if (null == instence) {
            instence = new PayUitl();
        }
        return instence;
    }

    public void genWxPay(Context cotext, ResponseWXpaysign wxBean, LoadingDialog promptDialog) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(cotext, null);
        wxApi.registerApp(wxBean.appid);

        final PayReq req = new PayReq();
        req.appId = wxBean.appid;
        // The app id goes into CodeConstant.APPID before the install check, because
        // isWXAppInstalledAndSupported registers with that field rather than with wxBean.
        CodeConstant.APPID = wxBean.appid;
        req.partnerId = wxBean.partnerid;
        req.prepayId = wxBean.prepayid;
        req.packageValue = wxBean.package_str;
        req.nonceStr = wxBean.noncestr;
        req.timeStamp = wxBean.timestamp;
        req.sign = wxBean.sign;
        // The loading dialog is shown only when the request is actually sent; otherwise the user
        // gets a not-installed message and the dialog stays hidden.
        if (isWXAppInstalledAndSupported(cotext)) {
            if (null != promptDialog) {
                promptDialog.show();
            }
            wxApi.sendReq(req);
        } else {
            Tools.showMessage("未安装微信");
        }
    }

    /**
     * Builds the same PayReq as genWxPay but sends it on a caller-supplied API, with no install
     * check and no loading dialog.
     */
    public void testWcPay(IWXAPI wxApi, ResponseWXpaysign wxBean) {
        final PayReq req = new PayReq();
        req.appId = wxBean.appid;
        CodeConstant.APPID = wxBean.appid;
        req.partnerId = wxBean.partnerid;
        req.prepayId = wxBean.prepayid;
        req.packageValue = wxBean.package_str;
        req.nonceStr = wxBean.noncestr;
        req.timeStamp = wxBean.timestamp;
        req.sign = wxBean.sign;
        wxApi.sendReq(req);

    }

    private boolean isWXAppInstalledAndSupported(Context cotext) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(cotext, null);
        msgApi.registerApp(CodeConstant.APPID);
        // True only when WeChat is installed and reports an API level of at least
        // PAY_SUPPORTED_SDK_INT.
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        return sIsWXAppInstalledAndSupported;
    }

    private ZFBInterFace zfbInterFace;

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void zfb(final Activity activity, ZFBInterFace zfbInterFace, final String sign) {
        // Stored on the shared instance because mHandler reads instence.zfbInterFace when the
        // result arrives; a second zfb call before the first result replaces the callback.
        instence.zfbInterFace = zfbInterFace;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(sign, true);

                // pay blocks until the payment flow ends, so this runs on a pool thread; the
                // result string reaches mHandler as msg.obj for parsing.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        ThreadPoolFactory.getInstance().execute(payRunnable);
    }


    /**
     * 付款之后统一更新数据
     */
    public void afterPayMoney() {
        Tools.showMessage("支付成功");
        // Each status value notifies a fixed set of screens through notifyDataSetChanged with the
        // given code, e.g. status 1 refreshes MainActivity with code 6 and
        // LongRentOrderPayActivity with code 0; any value outside 1 to 7 shows only the success
        // message.
        switch (WXPayEntryActivity.currentStatus) {
            case 2:
                MyAppcation.getMyAppcation().notifyDataSetChanged(LongRentOrderPayActivity.class, 0);
                MyAppcation.getMyAppcation().notifyDataSetChanged(LongRentOrderDetailsActivity.class, 0);
                MyAppcation.getMyAppcation().notifyDataSetChanged(LongReRentOrderActivity.class, 0);
                MyAppcation.getMyAppcation().notifyDataSetChanged(LongRentOrderFragment.class, 0);
                MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 6);
                break;
            case 1:
                MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 6);
                MyAppcation.getMyAppcation().notifyDataSetChanged(LongRentOrderPayActivity.class, 0);
                break;
            case 3:
                MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeOrderFragment.class, 0);
                MyAppcation.getMyAppcation().notifyDataSetChanged(PileOrderPayActivity.class, 0);
                break;
            case 4:
                MyAppcation.getMyAppcation().notifyDataSetChanged(ShortTimeOrderPayActivity.class, 0);
                MyAppcation.getMyAppcation().notifyDataSetChanged(BuyBigRedFlowerActivity.class, 0);
                break;
            case 5:
                MyAppcation.getMyAppcation().notifyDataSetChanged(BuyBigRedFlowerActivity.class, 0);
                MyAppcation.getMyAppcation().notifyDataSetChanged(LongReRentOrderActivity.class, 1);
                break;
            case 6:
                MyAppcation.getMyAppcation().notifyDataSetChanged(PileOrderDetailActivity.class, 0);
                MyAppcation.getMyAppcation().notifyDataSetChanged(PileOrderPayActivity.class, 0);
                MyAppcation.getMyAppcation().notifyDataSetChanged(PileOrderFragment.class, 0);
                break;
            case 7:
                MyAppcation.getMyAppcation().notifyDataSetChanged(WZYJActivity.class, 0);
                break;
        }
    }
}
