/*
 * Fetches the cmb-favorable payment offer for a type, which its note says defaults to start_page.
 */
package com.mitavik.weichuxing.request.bean;

public class RequestCMBinfo extends Request {
    public Object type;//类型 默认 start_page

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/pay/cmb-favorable";
    }
}
