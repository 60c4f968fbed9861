/*
 * Generic envelope pairing an error code and message with typed data.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseBaseBean<T> {
    public int errCode;
    public String errMsg;

    public T data;
}
