package com.mitavik.weichuxing.request.bean;

/**
 * 登录以及获取用户基本信息
 * phone	string	必填	电话
 * password	string	必填	密码
 * jpush_id	string	必填	极光推送id
 * phone_model	string	必填	用户手机型号（华为Mate8）
 * phone_system_version	string	必填	用户手机系统版本（安卓7.0）
 * device_str	string	必填	设备号 或mac地址
 */

public class RequestLogin extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/login";
    }

    public Object phone;
    public Object password;
    public Object jpush_id;
    public Object phone_model;
    public Object phone_system_version;
    /**
     * Device number or MAC address. phone_model and phone_system_version are free text, like the
     * examples in the class comment.
     */
    public Object device_str;
}
