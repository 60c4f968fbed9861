/*
 * Updates profile data in one request: nickname, sex, invoice details, region ids, QQ, birthday
 * and address.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 修改用户信息
 */

public class RequestChangeUserInfo extends Request {
    public Object user_nickname;//用户昵称
    /**
     * Because sex is an int, it holds 0 when not set, which means not chosen.
     */
    public int sex;//0:未选择，1：男，2：女
    public Object invoice_title;//"发票抬头"
    public Object invoice_address;//"发票地址"
    public Object province_id;//"省份id"
    public Object city_id;//"城市id"
    public Object area_id;//"区县id"
    public Object qq;//"QQ号"
    public Object birthday;//"生日(仅支持app使用)"
    public Object address;//地址

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user/change-user-info";
    }
}
