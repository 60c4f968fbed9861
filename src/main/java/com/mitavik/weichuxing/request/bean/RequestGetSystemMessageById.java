/*
 * System message lookup keyed by message_id; getUrl returns the fixed endpoint under the message
 * path.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *根据系统消息ID获取系统消息
 * message_id	number	必填	消息id
 */

public class RequestGetSystemMessageById extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/message/get-system-message-by-id";
    }

    public Object message_id;

}
