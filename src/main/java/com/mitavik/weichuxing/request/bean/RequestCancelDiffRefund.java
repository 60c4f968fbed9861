/*
 * Cancels a pending overpayment refund, identified by its account transaction record id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 多退取消
 */

public class RequestCancelDiffRefund extends Request {
    public Object account_record_id;//账户交易记录id

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user-money/cancel-diff-refund";
    }
}
