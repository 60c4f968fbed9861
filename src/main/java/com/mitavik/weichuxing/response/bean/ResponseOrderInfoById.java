/*
 * Wraps one order's details together with the server's last update time.
 */
package com.mitavik.weichuxing.response.bean;

/**
 * 请求成功时返回的bean
 */

public class ResponseOrderInfoById {

    public String nowDate;// 上次更新时间
    public ResponseOrderBean info;

}
