/*
 * Fetches the details of one activity by activity_id from the activity endpoint group.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 获取活动详情
 */

public class RequestGetActivityById extends Request {
    public Object activity_id;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/activity/get-activity-by-id";
    }
}
