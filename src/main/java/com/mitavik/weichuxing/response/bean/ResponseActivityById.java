package com.mitavik.weichuxing.response.bean;

/**
 * 根据活动ID，查询指定活动
 */
public class ResponseActivityById {
   /**
    * Every field is a String, codes and times included, so parse before comparing or doing
    * arithmetic.
    */
   public String activity_id;
   public String activity_title;// 活动标题
   public String activity_content;// 活动详情
   public String activity_start_time;// 活动开始时间
   public String activity_end_time;// 活动结束时间
   public String activity_participation_number;// 活动参与分类 # define # 0（无限制） 1（单次） 2（每日） 3（每月）
   public String app_type;// 活动所属系统 1.充电宝,2.微出行
   public String image;// 标题图
   public String from;
   public String is_display;// 是否显示
   public String created_by;
   public String created_on;
   public String modified_by;
   public String modified_on;

}
