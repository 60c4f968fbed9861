/*
 * Request to cancel a deposit refund, identified by account_record_id, through the user-money
 * cancel-refund endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 取消退款接口
 */

public class RequsetCancelRefund extends Request {

    /**
     *
     * account_record_id	退押金号
     */

    public Object account_record_id;
    
    
    
    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user-money/cancel-refund";
    }
}
