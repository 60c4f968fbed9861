/*
 * One entry of a system-message list; it has the same string fields as ResponseSystemMessageById
 * but is a separate type.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseSystemMessageListBean {

    public String system_message_id;
    public String system_message_title;
    public String system_message_content;
    public String created_by;
    public String created_on;
    public String modified_by;
    public String modified_on;
    public String is_open;
    public String province_name;
    public String city_name;
}
