package com.mitavik.weichuxing.request.bean;

/**
 * 反馈
 */

public class RequestFeedback extends Request {
    /**
     * 字段	名称	备注
     * content	内容	反馈内容
     * app_type	类型	app类型：2.1还是4.0
     */
    public Object content;
    /**
     * Takes the same app type codes as problem_type in the category request.
     */
    public Object app_type;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user/feedback";
    }
}
