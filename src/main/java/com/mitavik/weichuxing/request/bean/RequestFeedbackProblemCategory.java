/*
 * Lists feedback problem categories for one app source. It overrides isLogin and isCache with the
 * base default of false, so it behaves exactly as if it did not override them.
 */
package com.mitavik.weichuxing.request.bean;

/**
 * 反馈——问题类别列表
 */

public class RequestFeedbackProblemCategory extends Request {
    public Object problem_type;//app来源:2.缤微2.1,4.缤微4.0

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/user/user-feedback-problem-category";
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public boolean isCache() {
        return false;
    }
}
