package com.mitavik.weichuxing.response.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 长租订单详情返回bean
 */

public class ResponseLongRentOrderInfo {
    public String disabled_content;// 取消提示
    public double frozen_money;// 冻结押金
    public double car_frozen_money;// 实时租车费用
    public double user_money;// 用户余额

    //= ====================================== 取消长租时使用 =======================================
    public JSONObject deposit_money_array;//应退押金返回 data
    public JSONObject rentcar_money_array;//已扣租车费返回 data
    public JSONObject usable_month_array;//可用月数返回 data
}
