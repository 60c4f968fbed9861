/*
 * Result of a big-customer order query: the type picks no order, an order or a subscription, with
 * optional side text and a bean.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseBigCustomerOrder {
    public static final int NO_ORDER_CODE=0;
    public static final int OODER_CODE=1;
    public static final int SUBSCRIBE_CODE=2;

    public int type;// 0无订单 1有订单 2有预约单

    public String have_content;// 是否有右侧内容  1 有   0 没有

    public String content;// 右侧文字信息

    public InterFaceBigCustomerOrderBeanAble bean;
}
