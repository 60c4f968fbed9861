/*
 * A request whose only payload is message_id and whose getUrl returns a fixed HTTPS endpoint.
 */
package com.mitavik.weichuxing.response.bean;

import com.mitavik.weichuxing.request.bean.Request;

public class RequestPushMessageById extends Request {

    /**
     * Typed `Object`, so any value type can be assigned here.
     */
    public Object message_id;

    @Override
    public String getUrl() {
        return "https://api.carshare.example:7311/v16/message/get-push-message-by-id";
    }
}
