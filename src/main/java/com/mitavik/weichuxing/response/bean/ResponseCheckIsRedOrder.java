/*
 * Holds a red-order flag; any nonzero is_red_order counts as true.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseCheckIsRedOrder {
    public int is_red_order;

    public boolean isRedOrder() {
        return is_red_order != 0;
    }
}
