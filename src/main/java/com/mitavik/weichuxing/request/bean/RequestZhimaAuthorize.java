/*
 * Parameterless request to the zhima-authorize endpoint under the user path.
 */
package com.mitavik.weichuxing.request.bean;

public class RequestZhimaAuthorize extends Request {

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user/zhima-authorize";
    }
}
