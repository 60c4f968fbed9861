/*
 * Parameterless notice-list request with a fixed endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取公告列表
 */
public class RequestNotice extends Request {
    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/system/get-notice-list";
    }

    public boolean isData() {
        return true;
    }

}
