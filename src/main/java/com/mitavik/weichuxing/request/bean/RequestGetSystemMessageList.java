/*
 * Paged system-message request whose caching depends on type.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取系统消息列表
 * type	number	传1是首次刷新（会删除之前未推送的信息）
 *
 * 传0是历史信息加载(必填)
 * system_message_id number 上次获取数据进行响应
 */

public class RequestGetSystemMessageList extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/message/get-system-message-list";
    }

    public int type;
    public Object system_message_id;

    @Override
    public boolean isCache() {
        // Caching applies only to type 1; for example, a type 0 history load gives false.
        return type == 1;
    }
}
