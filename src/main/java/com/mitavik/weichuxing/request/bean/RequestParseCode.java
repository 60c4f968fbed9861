package com.mitavik.weichuxing.request.bean;

/**
 * 这是用来解析二维码数据的
 * 扫码充电
 *code	string	必填	二维码数据
 */

public class RequestParseCode extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/charging-pile/parse-code";
    }

    /**
     * Required raw QR code data from the charging scan.
     */
    public Object code;
}
