/*
 * Request to reverse a charged amount for the order identified by record_id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 冲消额
 */

public class RequestReverse extends Request {

    /**
     * record_id	订单编号
     */

    public Object record_id;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/car/reverse";
    }
}
