/*
 * Reservation response: a fee flag, the reservation times text and the reserved order details.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseSubscribeCarOrder {

    public int is_free; //1,预约费用不收取；0，预约费用收取

    public String  subscribe_times;

    public SubscribeOrderInfo subscribeOrderInfo;

}
