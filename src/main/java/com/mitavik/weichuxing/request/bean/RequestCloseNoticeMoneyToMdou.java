/*
 * Changes the cash-to-Mdou notice switch, sending only the inherited shared fields.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 更改现金转到陌豆账户开关通知
 */

public class RequestCloseNoticeMoneyToMdou extends Request {

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user/close-notice-money-to-mdou";
    }
}
