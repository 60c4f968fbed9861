/*
 * Holds the service fee returned when paying for a charging-pile session.
 */
package com.mitavik.weichuxing.response.bean;

/**
 * 支付不同类型费用返回bean
 */
public class ResponsePayOrderInfo {
    //= ================================== 充电桩支付所需字段  =======================================
    public float money;//服务费

    public ResponsePayOrderInfo() {
    }

}
