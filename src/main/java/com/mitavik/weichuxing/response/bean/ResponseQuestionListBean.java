/*
 * Holds one help question, its answer, and a local show-answer flag.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseQuestionListBean {
    public String question_content;// 问题回复内容 ,
    public String question_title;// 问题标题 ,
    public int question_id;

    public boolean isVisible;//用于判断答案是否显示，默认不显示
}
