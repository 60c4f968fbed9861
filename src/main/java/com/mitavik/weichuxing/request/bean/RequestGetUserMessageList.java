package com.mitavik.weichuxing.request.bean;

/**
 *获取用户消息列表
 * type	number	必填	传1是首次刷新（会删除之前未推送的信息）
 * 传0是历史信息加载
 * user_message_id	number	传0时必填	上次获取数据进行响应
 */

public class RequestGetUserMessageList extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/message/get-user-message-list";
    }

    public int type;
    public Object user_message_id;

    /**
     * Only type 1 (first refresh) returns true. For type 0, user_message_id is required as the
     * paging cursor.
     */
    @Override
    public boolean isCache() {
        return type == 1;
    }
}
