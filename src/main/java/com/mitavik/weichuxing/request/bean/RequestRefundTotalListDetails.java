package com.mitavik.weichuxing.request.bean;

import com.mitavik.weichuxing.app.RequestInterFaceCode;

/**
 *	获取具体用户明细
 * cash_type_total	number	必填	类型 1:所有 2：充值 3：消费
 * cash_type	number	必填	1:全部 2:充值 3:消费 4:结余
 * payment_type	number	必填	退款列表类型0:全部 1:进行中订单退款 2: 维修 3:处罚 4:其他退款
 */

public class RequestRefundTotalListDetails extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user-money/refund-total-list-details";
    }

    public Object cash_type_total;

    /**
     * Limited to the annotated cash-type set; the class comment lists 1 all, 2 recharge, 3 spend
     * and 4 balance.
     */
    @RequestInterFaceCode.ApplyRefundMoney.ApplyRefundMoneyCashType
    public int cash_type;

    /**
     * As a primitive int it sends 0 when unset, which the class comment defines as all refund
     * types.
     */
    @RequestInterFaceCode.PaymentType.RefundTotalListDetailsPaymentType
    public int payment_type;
}
