package com.mitavik.weichuxing.request.bean;

/**
 *	获取用户优惠券列表
 * page	number	（可选）页
 * pagesize	number	（可选）页长
 * type	number	（可选）优惠券类型（1单笔减额，2代金券，3充电费减免）
 * car_id	number	（可选）车辆ID
 * money	number	（可选）总金额
 */

public class RequestGetUserCouponsList extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/coupons/get-user-coupons-list";
    }

    public Object page;
    public Object pagesize;
    /**
     * Optional coupon type: 1 single deduction, 2 voucher, 3 charging fee waiver. car_id and money
     * narrow the list further.
     */
    public Object type;
    public Object car_id;
    public Object money;
}
