/*
 * Holds the integer push type and the codes it is compared against, grouped by thousands: 2xxx,
 * 3xxx, 4xxx and 5001.
 */
package com.mitavik.weichuxing.response.bean;

/**
 * 极光响应
 */
public class JpushReceiverResponse {

    /**
     * Defaults to 0, which matches none of the constants below.
     */
    public int type;

    // 短时大用户 模式 1,预定 2 订单 3 进还车 4 非利用订单/预定过期
    public static final int SHORT_TIME_SUBSCRIBE = 2001;
    public static final int SHORT_TIME_ORDER = 2002;
    public static final int SHORT_TIME_NO_FROM_ORDER = 2003;
    public static final int SHORT_TIME_NO_FROM_SUB = 2004;
    public static final int SHORT_TIME_SEND = 2005;

    public static final int BIGCUSTOMER_SUBSCRIBE = 4001;
    public static final int BIGCUSTOMER_NO_FROM_ORDER = 4003;
    public static final int BIGCUSTOMER_NO_FROM_SUB = 4004;
    /**
     * Declared after 4004, so declaration order does not follow numeric order.
     */
    public static final int BIGCUSTOMER_ORDER = 4002;

    public static final int PILE = 5001;

    // 入车
    public static final int BIGCUSTOMER_IN = 3001;
    // 出车
    public static final int BIGCUSTOMER_OUT = 3002;
}
