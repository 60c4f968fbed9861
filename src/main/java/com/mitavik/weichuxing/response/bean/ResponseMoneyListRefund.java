/*
 * Holds one refund record: its amount and add time, both as text.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseMoneyListRefund {

    /**
     * amount : 0.10
     * add_time : 10/19
     */

    public String amount;
    public String add_time;
}
