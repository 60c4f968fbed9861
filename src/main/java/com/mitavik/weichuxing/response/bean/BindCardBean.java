/*
 * Four public string fields, each read by a matching getter; nothing checks or derives them, so
 * any of them may be null.
 */
package com.mitavik.weichuxing.response.bean;

/**
 * 招行绑卡/充值：网页方式为url加表单name=value，App方式为appStr
 */
public class BindCardBean {
    public String name;
    public String value;
    public String url;
    public String appStr;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public String getAppStr() {
        return appStr;
    }
}
