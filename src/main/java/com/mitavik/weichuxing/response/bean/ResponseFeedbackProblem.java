/*
 * Plain data holder: an int category id plus free description text.
 */
package com.mitavik.weichuxing.response.bean;

/**
 * 问题类型+问题描述
 */

public class ResponseFeedbackProblem {
    public int user_feedback_problem_category_id;
    public String problem_descript;
}
