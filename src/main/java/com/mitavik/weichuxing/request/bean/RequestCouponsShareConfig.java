/*
 * Fetches coupon sharing settings, with no fields beyond the inherited shared ones.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取分享配置
 */

public class RequestCouponsShareConfig extends Request {

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user/coupons-share-config";
    }
}
