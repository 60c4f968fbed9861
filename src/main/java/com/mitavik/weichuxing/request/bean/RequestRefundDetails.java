/*
 * Detail lookup keyed by account_record_id; getUrl returns the fixed refund-details endpoint under
 * the user path.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 根据类型返回信息详情
 * account_record_id	number	必填	明细ID
 */

public class RequestRefundDetails extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/refund-details";
    }

    public Object account_record_id;
}
