/*
 * Response carrying a single authorization URL string.
 */
package com.mitavik.weichuxing.response.bean;

public class ResponseZhimaAuthorize {

    public String authorize_url;
}
