/*
 * Fetches the details of one charging pile, keyed by its charging equipment interface id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 查看充电桩详情
 */

public class RequestChargingPileDetail extends Request {
    public Object charging_equipment_interface_id;//充电桩ID

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/charging-pile/charging-pile-detail";
    }
}
