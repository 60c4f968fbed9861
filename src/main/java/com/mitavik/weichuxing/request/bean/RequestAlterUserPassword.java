/*
 * Sends the old and new password together and overrides isLogin to true, marking this call as
 * needing a logged-in user.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 修改密码
 */

public class RequestAlterUserPassword extends Request {
    public Object old_password;
    public Object new_password;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user/alter-user-password";
    }

    @Override
    public boolean isLogin() {
        return true;
    }
}
