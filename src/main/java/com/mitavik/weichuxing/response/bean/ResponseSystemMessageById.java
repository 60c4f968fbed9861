/*
 * A single system message as returned by a lookup by id, with author, timestamps, open flag and
 * region, all kept as strings.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseSystemMessageById {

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
