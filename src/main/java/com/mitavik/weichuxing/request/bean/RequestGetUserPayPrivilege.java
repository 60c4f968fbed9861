/*
 * Parameterless request; getUrl returns the fixed pay-privilege endpoint under the common path.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *	返回用户当前可用优惠信息
 */

public class RequestGetUserPayPrivilege extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/common/get-user-pay-privilege";
    }
}
