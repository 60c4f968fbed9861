/*
 * Holds one activity entry as plain public fields with no methods; most values, including ids and
 * times, stay as raw strings.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseGetActivityList {
    public String activity_id;
    public String activity_title;//活动标题
    public String activity_start_time;
    public String activity_end_time;
    public String activity_participation_number;
    /**
     * is_display is a String, while is_jump_url and is_carry_user_config are ints, so each must be
     * checked differently.
     */
    public String is_display;
    public int is_jump_url;//是否跳转URL：1是；0否。
    public String jump_url;
    public String image;
    public String activity_content;//富文本编辑器显示内容
    public String app_type;
    public int is_carry_user_config;//是否携带用户配置：1携带；0不携带。
    public String created_by;
    public String created_on;
    public String modified_by;
    public String modified_on;
    /**
     *  app_type app上判断：1、租赁、首页、handleAct。2、个人、个人菜单、handleActMine。3、充电首页、弹窗、handleActCharge。
     *            "from": "int #activity_from：活动显示：1首页弹窗；2个人中心",
     */
    public int from;
}
