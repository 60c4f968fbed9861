/*
 * Parameterless request; getUrl returns the fixed driver-licence review endpoint and nothing else
 * changes.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取驾照审核信息
 */

public class RequestGetDriverLicenseReviewInfo extends Request {
    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/get-driver-license-review-info";
    }
}
