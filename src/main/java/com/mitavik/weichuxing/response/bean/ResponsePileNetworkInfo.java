package com.mitavik.weichuxing.response.bean;

/**
 * 扫桩返回的头部数据
 */
public class ResponsePileNetworkInfo {
    /**
     * slow_charging_pile_num : 0
     * name : 这是名称
     * charge_type : 2
     * pic : 图片地址
     * address : 这是地址
     * latitude : 33.775945
     * fast_charging_pile_num : 2
     * longitude : 113.849678
     * parking_fee : 这是停车费用
     * collect_fees_explain : 这是服务费收费说明
     * open_time : 开放时间
     */

    public String slow_charging_pile_num;// 慢充桩数量
    public String name;// 名称
    public String charge_type;// 充电桩类型
    public String pic;
    public String address;// 地址
    /**
     * Coordinates here are doubles, while ResponsePlieNetworkInfo keeps them as Strings.
     */
    public double latitude;
    public String fast_charging_pile_num;// 快充桩数量
    public double longitude;
    public String parking_fee;// 停车费用
    public String collect_fees_explain;// 收费说明
    public String open_time;// 开放时间

    public int availableFastChargingNum; // 可用快充数量
    public int availableSlowChargingNum; // 可用慢充数量
    /**
     * 0 hides the charging-selection window and 1 shows it.
     */
    public int showSelectCharging;//是否显示选择充电窗口，0-不显示，1-显示
}
