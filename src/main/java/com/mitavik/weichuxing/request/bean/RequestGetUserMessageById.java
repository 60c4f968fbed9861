/*
 * User message lookup keyed by user_message_id; getUrl returns the fixed endpoint under the
 * message path.
 */
package com.mitavik.weichuxing.request.bean;

/**
 *获取用户消息
 * user_message_id	number	必填	消息id
 */

public class RequestGetUserMessageById extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/message/get-user-message-by-id";
    }

    public Object user_message_id;
}
