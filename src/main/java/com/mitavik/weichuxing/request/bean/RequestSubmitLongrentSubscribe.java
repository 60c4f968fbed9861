package com.mitavik.weichuxing.request.bean;

/**
 * Every field is documented as nullable. take_date is a yy-mm-dd string.
 */
public class RequestSubmitLongrentSubscribe extends Request {

    /**
     *
     * car_genre_id	数字	可空		车型id
     network_id	数字	可空		站点id
     salesman_code	字符串	可空		推荐人登录名/手机号后四位
     subscribe_id	数字	可空		预订id
     take_date	yy-mm-dd	可空		取车日期
     tenancy_type	数字	可空		租期
     */

    public Object car_genre_id, network_id, salesman_code, subscribe_id, take_date, tenancy_type;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/long-order/submit-longrent-subscribe";
    }

    /**
     * Both flags are false, so callers that check them treat this submission as uncached and as
     * not needing login.
     */
    @Override
    public boolean isCache() {
        return false;
    }

    @Override
    public boolean isLogin() {
        return false;
    }
}
