package com.mitavik.weichuxing.response.bean;

/**
 * Charging status snapshot, not Parcelable. Times are longs, and charging_fast_slow and status are
 * ints, but Soc and all money values are strings and need parsing before any arithmetic.
 */
public class ResponseCharingStating {
    /**
     * charging_operator_name=运营商名称
     * charging_pile_network_name = 充电网络名称
     * charging_pile_number= 充电枪号
     * charging_charge_interval = 充电时间段
     * charging_fast_slow = 充电桩所属：1快速充电；2 慢速充电；3快慢充
     * status =状态
     * statusDesc=状态对应的文字描述
     * StartTime =开始时间
     * CharginTime=总充电时间
     * Soc =充电百分比
     * Unit=单位
     * TotalMoney =总金额
     * servicCost=充电服务费
     * price=充电单价
     * orderNo=订单编号
     */

    /**
     * "charging_operator_name": "运营商名称",
     * "charging_pile_network_name": "充电网络名称",
     * "charging_pile_number": "充电枪号",
     * "charging_charge_interval": "充电时间段",
     * "charging_fast_slow": "充电桩所属：（1快速充电；2 慢速充电；3快慢充）",
     *
     */
    public String charging_operator_name;
    public String charging_pile_network_name;
    public String charging_pile_number;
    public String charging_charge_interval;
    public int charging_fast_slow;
    public int status;
    public String statusDesc;
    public String Soc;
    public long StartTime;//开始时间
    public long CharginTime;//总充电时间
    public String Unit;
    public String TotalMoney;//总金额
    public String servicCost;//充电服务费
    public String price;//充电单价
    public String orderNo;
}
