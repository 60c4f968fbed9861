package com.mitavik.weichuxing.response.bean;

/**
 * 退款规则
 */
public class ResponseCancelRefund {
}
