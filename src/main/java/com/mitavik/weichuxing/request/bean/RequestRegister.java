package com.mitavik.weichuxing.request.bean;

/**
 * 注册接口
 * phone	string	必填	电话
 * password	string	必填	密码
 * jpush_id	string	必填	极光推送id
 * phone_model	iphone7	comment 必填	用户手机型号（华为Mate8）
 * phone_system_version	ios10.0.1	phone_system_version	必填	用户手机系统版本（安卓7.0）
 * invite_code	string	invite_code	必填	邀请码
 * register_source	string	register_source	必填	用户注册来源（ios，android，wap）
 * device_str	string	device_str	必填	设备号
 */

public class RequestRegister extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/user/register";
    }

    public Object phone;
    public Object password;
    public Object jpush_id;
    public Object phone_model;
    public Object code;
    public Object phone_system_version;
    public Object invite_code;
    /**
     * Required registration source: ios, android or wap. invite_code is also listed as required.
     */
    public Object register_source;
    /**
     * Device number. phone_model and phone_system_version are free text, like the examples in the
     * class comment.
     */
    public Object device_str;
}
