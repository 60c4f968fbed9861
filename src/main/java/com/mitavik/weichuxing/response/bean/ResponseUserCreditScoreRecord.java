package com.mitavik.weichuxing.response.bean;

/**
 * 信用分变动记录
 */
public class ResponseUserCreditScoreRecord {
    /**
     * 变动分值，如 "+2"、"-5"
     */
    public String score;
    /**
     * 变动原因
     */
    public String reason;
    /**
     * 类型 1..5，见 RequestInterFaceCode.CreditScoreRecord
     */
    public int type;
    /**
     * 变动时间，如 "2019-05-01 12:00"
     */
    public String add_time;
}
