package com.mitavik.weichuxing.request.bean;

/**
 *	获取问题列表
 * type	number	（可选）0意见反馈 1违章解释 2车辆故障 3其他
 * question_version_number	number	（可选）（1-255）问题版本号
 */

public class RequestGetQuestionList extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/question/get-question-list";
    }

    /**
     * A primitive int, so 0 (feedback) is sent when no type is set.
     */
    public int type;
    public int question_version_number;

}
