/*
 * Fetches the user's block-chain addresses, with no fields beyond the shared ones.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取用户的地址
 */
public class RequestGenUserAddress extends Request {
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/block-chain/user-addresses";
    }
}
