/*
 * Confirms joining a big customer; type tells a first invitation confirmation from a
 * reconfirmation.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 确认加入大客户
 */

public class RequestConfirmJoin extends Request {
    public Object type;//"确认基础 1邀请确认 2重新确认"
    public Object big_customer_id;//"大客户归属id"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/big-customer/confirm-join";
    }
}
