/*
 * Holds three maximum message ids, one per message kind, as `Serializable` data.
 */
package com.mitavik.weichuxing.response.bean;

import java.io.Serializable;

public class ResponseAllMessageId implements Serializable{

    public int activity_max_id;
    public int system_message_max_id;
    public int user_message_max_id;


}
