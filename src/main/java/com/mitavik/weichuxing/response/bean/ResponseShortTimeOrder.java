/*
 * Holds the server's answer about the user's current order: its kind (none, reservation or trip)
 * and the matching detail objects.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseShortTimeOrder {
    public @interface OrderType{

    }
    /**
     * Codes 0, 1 and 2 match the values documented for orderType.
     */
    public static final int NO_ORDER_CODE=0;
    public static final int  SUBSCRIBE_CODE=1;
    public static final int OODER_CODE=2;

    public String userOrderInfo;

    /**
     * 0 -- 无订单 1:预定 2行程
     */
    public int orderType;

    public UserOrderInfoInterFace mShortTimeBean;

    public LongRentSubscribeBean longrentSubscribe;
}
