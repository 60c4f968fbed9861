package com.mitavik.weichuxing.response.bean;

/**
 * One row of the charging order list, without a Parcelable implementation.
 */
public class ResponsePileOrderList {

    /**
     * charging_order_no : 201712211044230488346193098080
     * charging_total_money : 1.49
     * charging_order_equipment_sort : 1
     * charging_order_status : 0
     * charging_order_equipment_name : 演示网点714
     * charging_total_power : 1.0
     * charging_order_start_time : 2017-12-21 10:44:37
     * order_status
     */

    public String charging_order_no;//	Y	String	充电订单编号
    public String charging_total_money;// Y	String	充电总费用
    /**
     * Here 0 means slow and 1 means fast, stored as an int, not the String used in the detail
     * bean.
     */
    public int charging_order_equipment_sort;// Y	int	充电枪类型 0慢充 1快充
    /**
     * This tracks charging progress only. order_status below tracks payment and cancellation.
     */
    public int charging_order_status;// Y	int	充电订单状态 0充电中 1已完成
    public int order_status;// Y int 订单当前状态 0进行中,1已完成,2已取消, 3已支付,4待支付
    public String charging_order_equipment_name;// Y String 充电网点名称
    public String charging_total_power;// Y String 充电总电量
    public String charging_order_start_time;// Y String 充电开始时间
}
