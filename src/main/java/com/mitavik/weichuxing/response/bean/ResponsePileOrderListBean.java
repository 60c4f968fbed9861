/*
 * Wraps the list of charging-order summaries returned in one response.
 */
package com.mitavik.weichuxing.response.bean;

import java.util.ArrayList;

public class ResponsePileOrderListBean {
    public ArrayList<ResponsePileOrderList> list;
}
