/*
 * Signed payment parameters returned by the server, all kept as strings.
 */
package com.mitavik.weichuxing.response.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ResponseWXpaysign {

    public String appid;
    public String noncestr;
    /**
     * The JSON key "package" is a Java keyword, so fastjson maps it onto package_str.
     */
    @JSONField(name = "package")
    public String package_str;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
