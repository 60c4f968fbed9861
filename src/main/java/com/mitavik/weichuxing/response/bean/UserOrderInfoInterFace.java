/*
 * Read-only view of a reserved order: car number, network name, order id and expiry value.
 */
package com.mitavik.weichuxing.response.bean;

public interface UserOrderInfoInterFace {

    public String getCar_number();
    public String getSubscribe_network_name();
    public String getSubscribe_order_id();
    public int getSubscribeOrderExpire();
}
