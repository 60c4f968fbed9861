/*
 * Describes the enterprise-info call: getUrl fixes the endpoint and big_customer_id optionally
 * picks the company.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *企业用车认证的企业信息展示
 * big_customer_id:如果该字段发送,返回指定企业信息,如果不发,返回用户绑定的员工信息
 */

public class RequestGetBigCustomerInfo extends Request {

    public Object big_customer_id;

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/big-customer/get-big-customer-info";
    }
}
