/*
 * Holds one debit status code, read straight from Status.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseDebitMoney {
    /**
     * "Status": "status #status：（0：未开始，1：进行中，2：已完成）",
     */
    public int Status;
}
