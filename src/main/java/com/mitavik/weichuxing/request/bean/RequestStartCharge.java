/*
 * Request to start charging at connectorId, where chargeType 0 uses the vendor interface and 1 the
 * GB/T standard, confirmed by userPin.
 */
package com.mitavik.weichuxing.request.bean;

public class RequestStartCharge extends Request {

    /**
     * chargeType 充电类型：0：厂家接口充电，1：GB/T标准充电
     * connectorId 充电接口id
     * userPin 用户密码
     */
    public Object chargeType, connectorId, userPin;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/charging-pile/start-charge";
    }
}
