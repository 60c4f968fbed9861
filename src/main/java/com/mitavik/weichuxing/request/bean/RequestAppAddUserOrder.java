/*
 * Starts a car-use order for a scanned car with car, network, use mode and PIN. It can also carry
 * a package price, a carbon purchase flag and a reservation id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 扫码用车
 */

public class RequestAppAddUserOrder extends Request {


    public Object use_car_type;//用车形式:1:计时计次,2:续时计次,3:套餐计次
    public Object user_pin;//用户pin码
    public Object car_id;//汽车id
    public Object network_id;//网点id
    public Object package_price_id;//套餐价格id,可不传
    public Object is_buy_sdew;//是否购买碳币换算：1：购买，0或不传：不购买
    public Object subscribe_order_id;//预约订单id
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/order/app-add-user-order";
    }
}
