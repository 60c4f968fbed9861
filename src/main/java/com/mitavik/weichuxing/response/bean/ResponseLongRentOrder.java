/*
 * Carries a long-rent order status code in type, along with raw data text and a bean typed by the
 * InterFaceLongRentOrderAble interface.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseLongRentOrder {
    private static final long serialVersionUID = 6580077374534508798L;
    /**
     * These constants are the values of type described below, so compare type against them rather
     * than against raw numbers.
     */
    public final static  int NO_ORDER_CODE = 0;
    public final static  int SUBSCRIBE_CODE = 1;
    public final static  int OODER_CODE = 2;


    public int type;//      类型  0无正在进行中的长租订单 1预定成功订单列表 2用车中订单
    public String data;
    public InterFaceLongRentOrderAble bean;
}
