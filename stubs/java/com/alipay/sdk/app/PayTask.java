/*
 * Stand-in for Alipay billing: no payment can be made here, so pay() always answers unpaid
 * (resultStatus 4000, order payment failed) in Alipay's result form.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={支付宝不可用，订单未支付};result={}";
    }
}
