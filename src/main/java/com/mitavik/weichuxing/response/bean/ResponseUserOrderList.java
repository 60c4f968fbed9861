/*
 * A list of the user's orders, with an expiry alert string and the server's current time.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.ArrayList;

public class ResponseUserOrderList {
    public ArrayList<ResponseOrderBean> list;
    public String longRentExpireAlert;
    /**
     * 服务器当前时间
     */
    public String nowDate;
}
