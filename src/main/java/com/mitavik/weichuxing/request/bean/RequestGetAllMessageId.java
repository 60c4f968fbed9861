/*
 * Fetches message ids, passing a largest system message id in system_message_id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取消息ID
 */

public class RequestGetAllMessageId extends Request {
    public Object system_message_id;//"最大消息id"

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/message/get-all-message-id";
    }
}
