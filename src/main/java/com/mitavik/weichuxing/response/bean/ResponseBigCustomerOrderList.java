/*
 * Wraps a list of ResponseOrderBean entries for big-customer orders.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.ArrayList;

public class ResponseBigCustomerOrderList {


    public ArrayList<ResponseOrderBean> list;
}
