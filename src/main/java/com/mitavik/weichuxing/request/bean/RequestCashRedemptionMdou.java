/*
 * Converts the cash amount in cash_amount from the user's money account into Mdou.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 现金兑换陌豆
 */
public class RequestCashRedemptionMdou extends Request {
    public Object cash_amount; //提现金额

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user-money/cash-redemption-mdou";
    }
}
