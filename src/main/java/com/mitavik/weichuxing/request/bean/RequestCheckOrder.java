/*
 * Checks the charging-pile order state with no fields of its own. Its isLogin and isCache
 * overrides return false, the same as the base.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 检查订单
 */

public class RequestCheckOrder extends Request {
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/charging-pile/check-order";
    }
    @Override
    public boolean isLogin() {
        return false;
    }
    @Override
    public boolean isCache() {
        return false;
    }
}
