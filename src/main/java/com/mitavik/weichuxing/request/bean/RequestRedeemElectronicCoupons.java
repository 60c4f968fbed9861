/*
 * Coupon redemption request carrying redeem_code; getUrl returns the fixed endpoint under the
 * coupons path.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 兑换优惠券码
 */

public class RequestRedeemElectronicCoupons extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/coupons/redeem-electronic-coupons";
    }

    public Object redeem_code;

}
