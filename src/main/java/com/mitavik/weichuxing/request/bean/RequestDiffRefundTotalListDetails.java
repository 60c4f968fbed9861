/*
 * Fetches the detail records for one overpayment refund total, sending the total id in cash_type
 * along with the record count and payment type.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 多退总列表详情记录
 */
public class RequestDiffRefundTotalListDetails extends Request {
    public Object cash_type;//多退总id
    public Object cash_type_total;//	总条数
    public Object payment_type;//多退支付方式:  1:微信支付

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user-money/diff-refund-total-list-details";
    }
}
