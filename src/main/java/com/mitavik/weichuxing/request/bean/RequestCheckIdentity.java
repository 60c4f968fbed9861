/*
 * Validates an identity card number through the user check-identity endpoint.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 校验身份证
 */

public class RequestCheckIdentity extends Request {
    public Object identity;//身份证号码

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user/check-identity";
    }
}
