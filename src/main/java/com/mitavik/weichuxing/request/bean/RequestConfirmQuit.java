/*
 * Confirms leaving the big customer given by big_customer_id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 确认退出
 */

public class RequestConfirmQuit extends Request {
    public Object big_customer_id;//"大客户id"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/big-customer/confirm-quit";
    }
}
