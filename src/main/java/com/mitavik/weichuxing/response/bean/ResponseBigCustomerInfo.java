/*
 * Plain holder for a big customer's address, name and number strings.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseBigCustomerInfo {
    public String big_customer_address;
    public String big_customer_name;
    public String big_customer_number;
}
