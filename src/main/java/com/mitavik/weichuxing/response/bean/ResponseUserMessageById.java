/*
 * A single user message fetched by id, with author, timestamps, message type and a related id, all
 * kept as strings.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseUserMessageById {

    public String user_message_id;
    public String user_message_title;
    public String user_message_content;
    public String user_id;
    public String created_by;
    public String created_on;
    public String modified_by;
    public String modified_on;
    public String message_type;
    public String other_id;
}
