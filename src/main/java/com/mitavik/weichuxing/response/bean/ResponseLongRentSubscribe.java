package com.mitavik.weichuxing.response.bean;

/**
 * Long-rent booking as returned by the server. Every field is a String, money and flags included,
 * so callers parse them before doing math or comparisons. pay_type uses 1 Alipay, 2 WeChat, 3
 * network point, 4 balance.
 */
public class ResponseLongRentSubscribe {
    public String subscribe_order_sn;// 预约单流水号
    public String subscribe_id;// 预约单ID
    public String subscribe_network_id;// 网点ID
    public String user_order_id;// 用户订单ID
    public String car_genre_id;// 车型ID
    public String car_id;// 车辆ID
    public String pay_money;// 应付金额
    public String tenancy_type;// 租期类型
    public String salesman_code;// 业务员编号
    public String take_date;// 取车日期
    public String user_id;// 用户ID
    public String add_time;// 添加时间
    public String pay_finish_time;// 付款时间
    public String is_normal;// 是否正常0否1是
    public String pay_type;// 支付类型 1：支付宝 2：微信 3：网点 4:余额
    public String longrent_subscribe_deposit;// 预约保证金
    public String wait_pay_money;// 服务费
    public String rentcar_money;// 租车费用
    public String deposit_money;// 押金费用
}
