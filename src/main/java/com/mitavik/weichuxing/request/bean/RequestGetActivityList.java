/*
 * Lists activities filtered by an int type, which defaults to 0, plus an activity_id.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取活动列表
 */

public class RequestGetActivityList extends Request {
    public int type;
    public Object activity_id;
    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/activity/get-activity-list";
    }
}
