/*
 * Parameterless request that fetches the current user's credit score information.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取用户信用分信息
 */

public class RequestUserCreditScoreInfo extends Request {
    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user/user-credit-score-info";
    }
}
