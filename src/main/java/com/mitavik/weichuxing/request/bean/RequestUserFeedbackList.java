/*
 * Parameterless request that fetches the user's feedback list.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取信息反馈列表
 */

public class RequestUserFeedbackList extends Request {

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user/user-feedback-list";
    }
}
