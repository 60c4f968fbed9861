/*
 * Parameterless status check; besides getUrl it overrides only isLogin, returning true, and leaves
 * isCache inherited.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *	判断用户是否上传身份证和驾照
 */

public class RequestGetUserInformationStatus extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/get-user-information-status";
    }

    @Override
    public boolean isLogin() {
        return true;
    }
}
