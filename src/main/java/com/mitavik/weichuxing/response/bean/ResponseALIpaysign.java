/*
 * Holds one signature string returned from the server.
 */
package com.mitavik.weichuxing.response.bean;

/**
 * 获取支付宝钱包验签
 */

public class ResponseALIpaysign {
   public String sign_string;
}
